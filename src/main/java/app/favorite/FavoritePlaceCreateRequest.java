/*
 * Immutable Gson request body for creating a favorite place, each field written under the
 * upper-case key from its @SerializedName. It is built either from explicit values or from a
 * FavoritePlaceOld.
 */
package app.favorite;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.LatLngRequest;
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoritePlaceCreateRequest {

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

    public FavoritePlaceCreateRequest(final String name,
                                      final String type,
                                      final String reference,
                                      final LatLng latLng,
                                      final String category,
                                      final String address) {
        this.name = name;
        this.type = type;
        this.reference = reference;
        // latLng must not be null; its latitude and longitude are copied into a new LatLngRequest.
        this.latLng = new LatLngRequest(latLng.latitude, latLng.longitude);
        this.category = category;
        this.address = address;
    }

    /**
     * Maps the older model: REFERENCE takes the inner place's address, CATEGORY the favorite's own
     * type, and ADDRESS repeats the favorite's name; place.place must not be null.
     */
    public FavoritePlaceCreateRequest(final FavoritePlaceOld place) {
        this.name = place.name;
        this.type = place.place.type;
        this.reference = place.place.address;
        this.latLng = new LatLngRequest(place.place.location);
        this.category = place.type;
        this.address = place.name;
    }

}
