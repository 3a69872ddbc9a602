/*
 * Gson response wrapper for one stop under the STOP key; getStop returns null when the key is
 * absent.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import response.model.StopResponse;

public class FavoriteStopHolder {

    @SerializedName("STOP")
    @Expose
    private StopResponse stop;

    public final StopResponse getStop() {
        return stop;
    }

}
