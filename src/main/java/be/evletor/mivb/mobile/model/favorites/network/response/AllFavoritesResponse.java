/*
 * Gson target for the favorites response, holding favorite lines under LINES and favorite stops
 * under STOPS; AllFavorites converts both lists into model objects.
 */
package be.evletor.mivb.mobile.model.favorites.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LineFavoriteResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllFavoritesResponse {

    @SerializedName("LINES")
    @Expose
    private List<LineFavoriteResponse> lines;

    @SerializedName("STOPS")
    @Expose
    private List<StopFavoriteResponse> stops;

    public List<LineFavoriteResponse> getLines() {
        return lines;
    }

    public List<StopFavoriteResponse> getStops() {
        return stops;
    }
}
