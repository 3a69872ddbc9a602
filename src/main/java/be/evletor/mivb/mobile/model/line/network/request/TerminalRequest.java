/*
 * Immutable Gson form of a terminal, with id and name under ID and NAME, copied from a
 * TerminalResponse. The constructor dereferences the response directly, so it must not be null.
 */
package be.evletor.mivb.mobile.model.line.network.request;

import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TerminalRequest {

    @SerializedName("ID")
    @Expose
    private final String id;

    @SerializedName("NAME")
    @Expose
    private final String name;

    public TerminalRequest(TerminalResponse response) {
        this.id = response.getId();
        this.name = response.getName();
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
