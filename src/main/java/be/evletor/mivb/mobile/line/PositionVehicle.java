/*
 * Gson model of one POSITION_VEHICLE entry, holding the REFERENCE and RELATIVE_POSITION strings;
 * either is null when its key is absent.
 */
package be.evletor.mivb.mobile.line;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionVehicle {
    @Expose
    @SerializedName("REFERENCE")
    private String reference;
    @Expose
    @SerializedName("RELATIVE_POSITION")
    private String relativePosition;

    public final String getReference() {
        return this.reference;
    }
}
