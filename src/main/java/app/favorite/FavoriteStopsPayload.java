/*
 * Gson body that puts a list of FavoriteLinePayload items under the STOPS key. The list reference
 * is stored as it is given.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteStopsPayload {
    @SerializedName("STOPS")
    @Expose
    private final List<FavoriteLinePayload> stops;

    public FavoriteStopsPayload(final List<FavoriteLinePayload> stops) {
        this.stops = stops;
    }
}
