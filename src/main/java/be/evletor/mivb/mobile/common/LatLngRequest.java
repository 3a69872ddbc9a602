/*
 * A latitude/longitude pair sent through Gson under the keys LAT and LNG. Like LatLng, it treats
 * 0.0 on either axis as unset. The LatLng and LocationResponse constructors copy both values only
 * when both are nonzero, and otherwise leave 0,0.
 */
package be.evletor.mivb.mobile.common;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import location.LocationResponse;

public class LatLngRequest {
    @Expose
    @SerializedName(value="LAT")
    private double lat;
    @Expose
    @SerializedName(value="LNG")
    private double lng;

    public LatLngRequest(double lat, double lng) {
        this.lat = 0.0;
        this.lng = 0.0;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Copies only when latLng.isValid() is true; null or an invalid pair gives 0,0.
     */
    public LatLngRequest(LatLng latLng) {
        double fallback;
        this.lat = 0.0;
        this.lng = 0.0;
        if (latLng == null) {
            fallback = 0.0;
        } else {
            boolean valid = latLng.isValid();
            if (valid) {
                this.lat = latLng.latitude;
                this.lng = latLng.longitude;
                return;
            }
            fallback = 0.0;
        }
        this.lat = fallback;
        this.lng = fallback;
    }

    public LatLngRequest(LocationResponse locationResponse) {
        this.lat = 0.0;
        this.lng = 0.0;
        if (locationResponse != null) {
            double value;
            // Trace: lat 50.84 with lng 4.35 copies both. Lat 50.84 with lng 0.0 sets lat to 0.0
            // and lng to the longitude, 0.0. Lat 0.0 sets lng to 0.0 and leaves lat at 0.0.
            double latitude = locationResponse.getLatitude();
            if (latitude == 0.0) {
                value = 0.0;
            } else {
                value = locationResponse.getLongitude();
                value = value == 0.0 ? 0.0 : locationResponse.getLatitude();
                this.lat = value;
                value = locationResponse.getLongitude();
            }
            this.lng = value;
        }
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Keep
    public LatLngRequest() {
        this.lat = 0.0;
        this.lng = 0.0;
    }
}
