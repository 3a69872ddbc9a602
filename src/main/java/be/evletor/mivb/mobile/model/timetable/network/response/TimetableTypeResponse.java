/*
 * Gson reads the TYPE object of a timetable into this class, giving the COLOR and DESCRIPTION
 * strings that TimetableType copies.
 */
package be.evletor.mivb.mobile.model.timetable.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableTypeResponse {

    @SerializedName("COLOR")
    @Expose
    private String color;

    @SerializedName("DESCRIPTION")
    @Expose
    private String description;

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }
}
