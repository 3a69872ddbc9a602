/*
 * Holds two stop lists parsed from CURRENT and CONNECTIONS, like AllDeparturesResponse but with
 * StopResponse items.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StopsCollectionResponse {

    @SerializedName("CURRENT")
    private List<? extends StopResponse> currentStops;

    @SerializedName("CONNECTIONS")
    private List<? extends StopResponse> connections;

    /**
     * Returns the stored list itself through an unchecked cast from its wildcard type. It is null
     * if Gson found no CONNECTIONS key.
     */
    public final List<StopResponse> getConnections() {
        return (List<StopResponse>) this.connections;
    }

    public final List<StopResponse> getCurrentStops() {
        return (List<StopResponse>) this.currentStops;
    }

    public final void setConnections(List<? extends StopResponse> connections) {
        this.connections = connections;
    }

    public final void setCurrentStops(List<? extends StopResponse> currentStops) {
        this.currentStops = currentStops;
    }
}
