/*
 * Gson request body carrying favorite lines and stops under LINES and STOPS, the same shape as
 * AllFavoriteRequest but without its PLACES list.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllFavoriteNewRequest {
    @SerializedName("LINES")
    @Expose
    private final List<LineFavoriteRequest> lines;

    @SerializedName("STOPS")
    @Expose
    private final List<FavoriteStopRequest> stops;

    public AllFavoriteNewRequest(List<LineFavoriteRequest> lines, List<FavoriteStopRequest> stops) {
        this.lines = lines;
        this.stops = stops;
    }
}
