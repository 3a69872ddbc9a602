/*
 * Gson model that maps the JSON keys COLOR and DESCRIPTION onto two strings readable only through
 * getters. Either string stays null when its key is absent.
 */
package app.stop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorLegend {

    @Expose
    @SerializedName("COLOR")
    private String color;

    @Expose
    @SerializedName("DESCRIPTION")
    private String description;

    public final String getColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }
}
