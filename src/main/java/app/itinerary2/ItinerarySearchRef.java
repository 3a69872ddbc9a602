/*
 * Gson-mapped holder for one search identifier read from the ITINERARY_SEARCH_ID field; it stays
 * null when the JSON lacks that field.
 */
package app.itinerary2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItinerarySearchRef {
    @Expose
    @SerializedName("ITINERARY_SEARCH_ID")
    private String itinerarySearchId;

    /**
     * Gets ItinerarySearchId
     *
     * @return the itinerarySearchId
     */
    public final String getItinerarySearchId() {
        return itinerarySearchId;
    }
}
