/*
 * Direction serialised by Gson, with id and name under the ID and NAME keys. It is filled from a
 * DirectionResponse or from a TerminalResponse, so a terminal can stand for the direction of
 * travel.
 */
package be.evletor.mivb.mobile.model.line.network.request;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.model.line.network.response.DirectionResponse;
import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectionRequest {
    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("NAME")
    @Expose
    private String name;

    @Keep
    public DirectionRequest(){

    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Neither conversion constructor checks its argument for null.
     */
    public DirectionRequest(DirectionResponse response) {
        this.id = response.getId();
        this.name = response.getName();
    }

    public DirectionRequest(TerminalResponse terminal) {
        this.id = terminal.getId();
        this.name = terminal.getName();
    }
}
