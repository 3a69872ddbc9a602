/*
 * Gson model for the places part of a search reply, holding PlaceResponse lists under the
 * STOPAREAS, GOOGLE_POIS and GOOGLE_PLACES keys.
 */
package be.evletor.mivb.mobile.model.search.network;

import be.evletor.mivb.mobile.model.place.network.PlaceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchPlacesResponse {

    @Expose
    @SerializedName("STOPAREAS")
    private ArrayList<PlaceResponse> mStopAreas;

    @Expose
    @SerializedName("GOOGLE_POIS")
    private ArrayList<PlaceResponse> mGPois;

    @Expose
    @SerializedName("GOOGLE_PLACES")
    private ArrayList<PlaceResponse> mGPlaceResponses;

    /**
     * Each getter swaps a null field for a new empty list, so callers can loop without a null
     * check; the empty list is not stored back, so each call returns a different instance.
     */
    public ArrayList<PlaceResponse> getGPlaces() {
        return mGPlaceResponses == null ? new ArrayList<>() : mGPlaceResponses;
    }

    public ArrayList<PlaceResponse> getGPois() {
        return mGPois == null ? new ArrayList<>() : mGPois;
    }

    public ArrayList<PlaceResponse> getStopAreas() {
        return mStopAreas == null ? new ArrayList<>() : mStopAreas;
    }
}
