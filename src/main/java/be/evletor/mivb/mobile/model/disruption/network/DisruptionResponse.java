/*
 * Gson data holder for one disruption message as the service sends it, keyed by upper-case JSON
 * names. Any key missing from the JSON leaves its field null. The Disruption constructor copies
 * these getters into the app model and converts the stop and line lists.
 */
package be.evletor.mivb.mobile.model.disruption.network;

import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DisruptionResponse {
    /**
     * Null when the JSON has no RELATED_STOPS key, and Disruption then leaves its own stop list
     * null.
     */
    @Expose
    @SerializedName("RELATED_STOPS")
    private ArrayList<StopResponse> relatedStops;
    /**
     * Read from the RELATED_LINES key, although the field and getter are named lines.
     */
    @Expose
    @SerializedName("RELATED_LINES")
    private ArrayList<LineResponse> lines;
    @Expose
    @SerializedName("ID")
    private String id;
    @Expose
    @SerializedName("HASH_ID")
    private String hashId;
    @Expose
    @SerializedName("TITLE")
    private String title;
    @Expose
    @SerializedName("TYPE")
    private String type;
    @Expose
    @SerializedName("MESSAGE_TEXT")
    private String messageText;
    @Expose
    @SerializedName("MESSAGE_HTML")
    private String messageHTML;
    /**
     * FROM and TO are kept as raw strings, and nothing here parses them.
     */
    @Expose
    @SerializedName("FROM")
    private String from;
    @Expose
    @SerializedName("TO")
    private String to;

    public String getFrom() {
        return from;
    }

    public ArrayList<LineResponse> getLines() {
        return lines;
    }

    public String getHashId() {
        return hashId;
    }

    public String getId() {
        return id;
    }

    public String getMessageHTML() {
        return messageHTML;
    }

    public String getMessageText() {
        return messageText;
    }

    public ArrayList<StopResponse> getRelatedStops() {
        return relatedStops;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }
}
