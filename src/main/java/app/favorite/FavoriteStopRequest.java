/*
 * Immutable Gson request body describing a favorite stop as a PLACE object with its NAME and TYPE
 * strings; the constructor stores each argument as given, null included.
 */
package app.favorite;

import app.itinerary2.PlaceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteStopRequest {

    @SerializedName("PLACE")
    @Expose
    private final PlaceRequest place;

    @SerializedName("NAME")
    @Expose
    private final String name;

    @SerializedName("TYPE")
    @Expose
    private final String type;

    public FavoriteStopRequest(final PlaceRequest place,
                               final String name,
                               final String type) {
        this.place = place;
        this.name = name;
        this.type = type;
    }

}
