/*
 * Holds a vehicle's REFERENCE and RELATIVE_POSITION strings from the JSON; only the reference is
 * exposed through a getter.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionVehicle {
    @Expose
    @SerializedName("REFERENCE")
    private String reference;
    @Expose
    @SerializedName("RELATIVE_POSITION")
    private String relativePosition;


    public String getReference() {
        return reference;
    }

}
