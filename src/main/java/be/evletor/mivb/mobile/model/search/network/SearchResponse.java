/*
 * Gson model for the top-level search reply, pairing the PLACES and LINES parts; either is null
 * when its key is absent, which Search checks before wrapping it.
 */
package be.evletor.mivb.mobile.model.search.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponse {
    @SerializedName("PLACES")
    @Expose
    private SearchPlacesResponse places;

    @SerializedName("LINES")
    @Expose
    private SearchLinesResponse lines;

    public SearchLinesResponse getLines() {
        return lines;
    }

    public SearchPlacesResponse getPlaces() {
        return places;
    }
}
