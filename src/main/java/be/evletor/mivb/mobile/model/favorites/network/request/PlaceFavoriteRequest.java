/*
 * Gson payload describing one favorite place, derived entirely from a FavoritePlace and its nested
 * Place.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import be.evletor.mivb.mobile.model.favorites.FavoritePlace;
import be.evletor.mivb.mobile.model.line.network.request.LatLngRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceFavoriteRequest {

    @SerializedName("NAME")
    @Expose
    private final String name;
    @SerializedName("LOCATION_TYPE")
    @Expose
    private final String type;
    @SerializedName("REFERENCE")
    @Expose
    private final String reference;
    @SerializedName("LATLNG")
    @Expose
    private final LatLngRequest latLng;
    @SerializedName("CATEGORY")
    @Expose
    private final String category;
    @SerializedName("ADDRESS")
    @Expose
    private final String address;

    /**
     * Two type values are sent: LOCATION_TYPE is the nested place's type, while CATEGORY is the
     * favorite's own type; the place's coordinates are wrapped in a LatLngRequest.
     */
    public PlaceFavoriteRequest(FavoritePlace favoritePlace) {
        this.name = favoritePlace.getName();
        this.type = favoritePlace.getPlace().getType();
        this.reference = favoritePlace.getPlace().getReference();
        this.latLng = new LatLngRequest(favoritePlace.getPlace().getLatLng());
        this.category = favoritePlace.getType();
        this.address = favoritePlace.getName();
    }
}
