/*
 * Gson payload describing one place of a saved itinerary search, built from a SaveItineraryPlace.
 */
package be.evletor.mivb.mobile.model.itinerary.network.request;

import be.evletor.mivb.mobile.model.itinerary.SaveItineraryPlace;
import be.evletor.mivb.mobile.model.line.network.request.LatLngRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveItineraryPlaceRequest {
    @Expose
    @SerializedName("ID")
    private final String id;
    @Expose
    @SerializedName("NAME")
    private final String name;
    @Expose
    @SerializedName("TYPE")
    private final String type;
    @Expose
    @SerializedName("LATLNG")
    private final LatLngRequest latLng;

    /**
     * Copies the id, name and type strings as they are, and wraps the coordinates in a
     * LatLngRequest so they serialise under the LATLNG key.
     */
    public SaveItineraryPlaceRequest(SaveItineraryPlace place) {
        this.id = place.getId();
        this.name = place.getName();
        this.type = place.getType();
        this.latLng = new LatLngRequest(place.getLatLng());
    }
}
