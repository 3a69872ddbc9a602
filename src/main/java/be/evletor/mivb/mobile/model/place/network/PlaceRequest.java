/*
 * Gson request body carrying a place's name, type, reference and coordinates, with the coordinates
 * converted to LatLngRequest. It can be built from a Place model or copied straight from a
 * PlaceResponse, and Place has a matching constructor that turns it back into a model.
 */
package be.evletor.mivb.mobile.model.place.network;

import be.evletor.mivb.mobile.model.line.network.request.LatLngRequest;
import be.evletor.mivb.mobile.model.place.Place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceRequest {

    @SerializedName("NAME")
    @Expose
    private final String name;

    @SerializedName("TYPE")
    @Expose
    private final String type;

    @SerializedName("REFERENCE")
    @Expose
    private final String reference;

    @SerializedName("LATLNG")
    @Expose
    private final LatLngRequest latLng;


    /**
     * Reads the name through Place.getName, so a missing name is sent as an empty string rather
     * than null.
     */
    public PlaceRequest(Place place) {
        this.name = place.getName();
        this.type = place.getType();
        this.reference = place.getReference();
        this.latLng = new LatLngRequest(place.getLatLng());
    }

    public LatLngRequest getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }

    /**
     * Copies the response's name as it is, so here a null name stays null.
     */
    public PlaceRequest(PlaceResponse body) {
        this.name = body.getName();
        this.type = body.getType();
        this.reference = body.getReference();
        this.latLng = new LatLngRequest(body.getLatLng());
    }
}
