/*
 * Gson target mirroring SaveItineraryPlaceRequest, using the same four JSON keys for a saved
 * search's place.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveItineraryPlaceResponse {
    @Expose
    @SerializedName("ID")
    private String id;
    @Expose
    @SerializedName("NAME")
    private String name;
    @Expose
    @SerializedName("TYPE")
    private String type;
    /**
     * Coordinates come back as a LatLngResponse, and this field is null when LATLNG is missing.
     */
    @Expose
    @SerializedName("LATLNG")
    private LatLngResponse latLng;

    public String getId() {
        return id;
    }

    public LatLngResponse getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
