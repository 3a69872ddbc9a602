/*
 * Gson target holding the id the server returns for a saved search.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveItinerarySearchResultResponse {

    /**
     * Null when ITINERARY_SEARCH_ID is absent from the response.
     */
    @Expose
    @SerializedName("ITINERARY_SEARCH_ID")
    private String itinerarySearchId;

    public String getItinerarySearchId() {
        return itinerarySearchId;
    }
}
