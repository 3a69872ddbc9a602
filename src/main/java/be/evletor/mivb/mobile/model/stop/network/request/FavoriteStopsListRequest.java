/*
 * Wraps a list of favourite-stop requests so Gson writes it as one JSON object with a single STOPS
 * array.
 */
package be.evletor.mivb.mobile.model.stop.network.request;

import be.evletor.mivb.mobile.model.favorites.network.request.FavoriteStopRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteStopsListRequest {

    @Expose
    @SerializedName("STOPS")
    private final List<FavoriteStopRequest> stops;

    public FavoriteStopsListRequest(final List<FavoriteStopRequest> stops) {
        // The caller's list reference is kept as is, not copied.
        this.stops = stops;
    }
}
