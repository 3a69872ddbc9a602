/*
 * Holds a direction's id and name, which Gson writes under the keys ID and NAME. The constructors
 * take the two values directly or copy them from a DirectionResponse or a TerminalResponse.
 */
package be.evletor.mivb.mobile.common;

import androidx.annotation.Keep;

import app.api.response.DirectionResponse;
import app.api.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectionRequest {
    @Expose
    @SerializedName(value="ID")
    private String id;
    @Expose
    @SerializedName(value="NAME")
    private String name;

    public DirectionRequest(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Keep
    public DirectionRequest() {
    }

    public DirectionRequest(DirectionResponse directionResponse) {
        this.id = directionResponse.getId();
        this.name = directionResponse.getName();
    }

    public DirectionRequest(TerminalResponse terminalResponse) {
        this.id = terminalResponse.getId();
        this.name = terminalResponse.getName();
    }
}
