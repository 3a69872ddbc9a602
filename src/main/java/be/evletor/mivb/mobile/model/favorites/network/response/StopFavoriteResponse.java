/*
 * Gson wrapper for one favorite stop, holding the nested stop under STOP; FavoriteStop reads the
 * line and the reference from it.
 */
package be.evletor.mivb.mobile.model.favorites.network.response;

import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopFavoriteResponse {
    @SerializedName("STOP")
    @Expose
    private StopResponse stop;

    public StopResponse getStop() {
        return stop;
    }
}
