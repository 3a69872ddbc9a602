/*
 * Gson target for a saved place favorite: id, name, type, order id, the nested place and an update
 * stamp, all kept as received. FavoritePlace copies these fields and turns the nested
 * PlaceResponse into a Place.
 */
package be.evletor.mivb.mobile.model.favorites.network.response;

import be.evletor.mivb.mobile.model.place.network.PlaceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoritePlaceResponse {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("NAME")
    @Expose
    private String name;
    @SerializedName("TYPE")
    @Expose
    private String type;
    @SerializedName("ORDER_ID")
    @Expose
    private String orderId;
    @SerializedName("PLACE")
    @Expose
    private PlaceResponse place;
    /**
     * Kept as the raw string from the server; nothing here parses it.
     */
    @SerializedName("UPDATED_AT")
    @Expose
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public PlaceResponse getPlace() {
        return place;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
