package app.core.common;

import app.api.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A line's terminal as sent back to the server (same ID and NAME keys as TerminalResponse). */
public class StopPoint {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("NAME")
    @Expose
    private String name;

    /** A null terminal leaves both fields null. */
    public StopPoint(TerminalResponse terminal) {
        if (terminal != null) {
            this.id = terminal.getId();
            this.name = terminal.getName();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
