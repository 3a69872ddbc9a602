/*
 * Pairs a direction's id and name, copied from a DirectionResponse and serialized by Gson under ID
 * and NAME; LineArrival builds one for each arrival.
 */
package be.evletor.mivb.mobile.line;

import app.api.response.DirectionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineDirection {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("NAME")
    @Expose
    private String name;

    public LineDirection(DirectionResponse response) {
        this.id = response.getId();
        this.name = response.getName();
    }
}
