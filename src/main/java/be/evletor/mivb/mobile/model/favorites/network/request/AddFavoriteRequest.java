/*
 * Gson request body for adding one favorite, sending the place, name and type under the keys
 * PLACE, NAME and TYPE; all three are set once in the constructor.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import be.evletor.mivb.mobile.model.place.network.PlaceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFavoriteRequest {
    @SerializedName("PLACE")
    @Expose
    private final PlaceRequest place;
    @SerializedName("NAME")
    @Expose
    private final String name;
    @SerializedName("TYPE")
    @Expose
    private final String type;

    public AddFavoriteRequest(PlaceRequest place, String name, String type) {
        this.place = place;
        this.name = name;
        this.type = type;
    }
}
