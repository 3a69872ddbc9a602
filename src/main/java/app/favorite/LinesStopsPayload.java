/*
 * Gson payload that pairs line-direction requests with stop entries, serialized under the keys
 * LINES and STOPS.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinesStopsPayload {

    @SerializedName("LINES")
    @Expose
    private final List<LineDirectionRequest> lines;
    @SerializedName("STOPS")
    @Expose
    private final List<FavoriteLinePayload> stops;

    /**
     * Stores both list references as given, without copying them.
     */
    public LinesStopsPayload(List<LineDirectionRequest> lines, List<FavoriteLinePayload> stops) {
        this.lines = lines;
        this.stops = stops;
    }

    public List<LineDirectionRequest> getLines() {
        return lines;
    }

    public List<FavoriteLinePayload> getStops() {
        return stops;
    }
}
