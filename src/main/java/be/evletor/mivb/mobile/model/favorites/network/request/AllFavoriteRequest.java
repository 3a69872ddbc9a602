/*
 * Gson request body that sends the full favorite set, with lines, stops and places serialized
 * under LINES, STOPS and PLACES. The lists are stored exactly as passed to the constructor.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllFavoriteRequest {
    @SerializedName("LINES")
    @Expose
    private final List<LineFavoriteRequest> lines;

    @SerializedName("STOPS")
    @Expose
    private final List<FavoriteStopRequest> stops;

    /**
     * Only this request carries places; AllFavoriteNewRequest has no such field.
     */
    @SerializedName("PLACES")
    @Expose
    private final List<PlaceFavoriteRequest> places;

    public AllFavoriteRequest(List<LineFavoriteRequest> lines, List<FavoriteStopRequest> stops,
            List<PlaceFavoriteRequest> places) {
        this.lines = lines;
        this.stops = stops;
        this.places = places;
    }
}
