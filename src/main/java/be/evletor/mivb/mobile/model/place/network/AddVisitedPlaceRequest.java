/*
 * Immutable Gson request body that describes a visited place by reference, name, type and
 * coordinates.
 */
package be.evletor.mivb.mobile.model.place.network;

import be.evletor.mivb.mobile.model.line.LatLng;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddVisitedPlaceRequest {

    @SerializedName("REFERENCE")
    @Expose
    private final String mReference;

    @SerializedName("NAME")
    @Expose
    private final String mName;

    @SerializedName("TYPE")
    @Expose
    private final String mType;

    @SerializedName("LATLNG")
    @Expose
    private final LatLng mLatLng;

    @SerializedName("CREATED_AT")
    @Expose
    private final String mCreatedAt;

    /**
     * Parameters come in the order name, reference, type, which differs from the field order;
     * CREATED_AT is always sent as an empty string.
     */
    public AddVisitedPlaceRequest(String name, String reference, String type, LatLng latLng) {
        mReference = reference;
        mName = name;
        mType = type;
        mLatLng = latLng;
        mCreatedAt = "";
    }
}
