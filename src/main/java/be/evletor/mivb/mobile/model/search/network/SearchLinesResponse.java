/*
 * Gson model for the lines part of a search reply, with one list of LineResponse each for the
 * METRO, TRAM and BUS keys. The getters hand back the raw fields, so a missing key gives null,
 * which SearchLines checks for before looping.
 */
package be.evletor.mivb.mobile.model.search.network;

import be.evletor.mivb.mobile.model.line.network.response.LineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchLinesResponse {
    @SerializedName("METRO")
    @Expose
    private ArrayList<LineResponse> metros;

    @SerializedName("TRAM")
    @Expose
    private ArrayList<LineResponse> trams;

    @SerializedName("BUS")
    @Expose
    private ArrayList<LineResponse> buses;

    public ArrayList<LineResponse> getBuses() {
        return buses;
    }

    public ArrayList<LineResponse> getMetros() {
        return metros;
    }

    public ArrayList<LineResponse> getTrams() {
        return trams;
    }
}
