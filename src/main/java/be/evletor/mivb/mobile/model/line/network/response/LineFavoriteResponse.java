/*
 * Wraps the FavoriteLineResponse found under the LINE key; Gson sets it, and getLine returns null
 * when that key is absent.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.favorites.network.response.FavoriteLineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineFavoriteResponse {

    @Expose
    @SerializedName("LINE")
    private FavoriteLineResponse line;

    public FavoriteLineResponse getLine() {
        return line;
    }
}
