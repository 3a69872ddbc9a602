/*
 * Gson payload carrying lines, stops and places under the keys LINES, STOPS and PLACES.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinesStopsPlacesPayload {

    @SerializedName("LINES")
    @Expose
    private final List<LineDirectionRequest> lines;
    @SerializedName("STOPS")
    @Expose
    private final List<FavoriteLinePayload> stops;
    @SerializedName("PLACES")
    @Expose
    private final List<FavoritePlaceCreateRequest> places;

    /**
     * Has no getters, so the fields are read only through reflection-based serialization such as
     * Gson's.
     */
    public LinesStopsPlacesPayload(List<LineDirectionRequest> lines, List<FavoriteLinePayload> stops, List<FavoritePlaceCreateRequest> places) {
        this.lines = lines;
        this.stops = stops;
        this.places = places;
    }

}
