/*
 * Gson model for a response holding two stop lists, keyed CONNECTIONS and CURRENT in the JSON; a
 * key absent from the JSON leaves its list null.
 */
package app.stop;

import com.google.gson.annotations.SerializedName;

import response.model.StopResponse;

import java.util.List;

public final class ConnectionsResponse
{
    @SerializedName("CONNECTIONS")
    private List<StopResponse> connections;
    @SerializedName("CURRENT")
    private List<StopResponse> currentStops;

    public final List<StopResponse> getConnections() {
        return this.connections;
    }

    public final List<StopResponse> getCurrentStops() {
        return this.currentStops;
    }
}
