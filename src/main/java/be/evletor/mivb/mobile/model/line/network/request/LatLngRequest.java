/*
 * Coordinate pair that Gson serialises as LAT and LNG, built from a LatLng model or a
 * LatLngResponse. Both constructors fall back to 0,0 when the source is unusable.
 */
package be.evletor.mivb.mobile.model.line.network.request;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLngRequest {

    @SerializedName("LAT")
    @Expose
    private double lat = 0;

    @SerializedName("LNG")
    @Expose
    private double lng = 0;

    @Keep
    public LatLngRequest(){

    }
    public double getLat(){
        return this.lat;
    }

    public double getLng(){
        return this.lng;
    }

    /**
     * Coordinates are copied only when the model reports itself valid; otherwise both are set to
     * zero.
     */
    public LatLngRequest(LatLng data) {
        if (data != null && data.isValid()) {
            this.lat = data.getLat();
            this.lng = data.getLng();
        } else {
            this.lat = 0;
            this.lng = 0;
        }
    }

    /**
     * Copies nothing when either coordinate is exactly 0. For example, lat 0 with lng 4.35 ends up
     * as 0,0 through the field defaults.
     */
    public LatLngRequest(LatLngResponse point) {
        if (point == null || point.getLat() == 0 || point.getLng() == 0)
            return;
        this.lat = point.getLat();
        this.lng = point.getLng();
    }
}
