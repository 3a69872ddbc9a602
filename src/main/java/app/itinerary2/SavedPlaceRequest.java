/*
 * Gson request body describing one saved place, built field by field from a saved itinerary place.
 */
package app.itinerary2;

import be.evletor.mivb.mobile.common.LatLngRequest;
import be.evletor.mivb.mobile.itinerary.SavedItineraryPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedPlaceRequest {
    @SerializedName("NAME")
    @Expose
    private final String name;
    @SerializedName("ID")
    @Expose
    private final String id;
    @SerializedName("LATLNG")
    @Expose
    private final LatLngRequest latLng;
    @SerializedName("TYPE")
    @Expose
    private final String type;

    /**
     * ID is taken from the source's name and NAME from its address; source must not be null.
     */
    public SavedPlaceRequest(SavedItineraryPlace source) {
        this.id = source.name;
        this.name = source.address;
        this.type = source.type;
        this.latLng = new LatLngRequest(source.location);
    }
}
