/*
 * Holds one coordinate pair that Gson fills from the LAT and LNG keys; a key missing from the JSON
 * leaves its getter returning 0.0.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLngResponse {
    @Expose
    @SerializedName("LAT")
    private double lat;
    @Expose
    @SerializedName("LNG")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
