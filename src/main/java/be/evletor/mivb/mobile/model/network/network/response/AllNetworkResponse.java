package be.evletor.mivb.mobile.model.network.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class will cast the extracted values of the json
 * response into objects that are nice to work with.
 */

public class AllNetworkResponse {
    /**
     * FREQUENTED_LINES and NEWS may be missing from the reply. AllLines checks both for null
     * before reading them.
     */
    @Expose
    @SerializedName("FREQUENTED_LINES")
    private ArrayList<LineResponse> frequentedLines;

    @Expose
    @SerializedName("LINES")
    private ArrayList<LineResponse> lines;

    @Expose
    @SerializedName("NEWS")
    private ArrayList<NewsResponse> news;

    public ArrayList<LineResponse> getFrequentedLines() {
        return frequentedLines;
    }

    public ArrayList<LineResponse> getLines() {
        return lines;
    }

    public ArrayList<NewsResponse> getNews() {
        return news;
    }
}
