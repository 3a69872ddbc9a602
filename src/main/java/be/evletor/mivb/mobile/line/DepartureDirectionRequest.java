/*
 * Gson-mapped holder of a departure direction's id and name, read from the JSON keys ID and NAME.
 */
package be.evletor.mivb.mobile.line;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureDirectionRequest {

    @Expose
    @SerializedName("ID")
    private String directionId;

    @Expose
    @SerializedName("NAME")
    private String directionName;

    @Keep
    public DepartureDirectionRequest() {}

}
