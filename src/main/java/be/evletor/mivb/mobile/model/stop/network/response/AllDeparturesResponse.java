/*
 * Holds the departures parsed from two JSON arrays: those of the selected stop under CURRENT and
 * those of its connections under CONNECTIONS. The setters accept lists of any
 * StopDepartureResponse subtype.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AllDeparturesResponse {

    @SerializedName("CURRENT")
    private List<? extends StopDepartureResponse> selectedStopDepartures;

    @SerializedName("CONNECTIONS")
    private List<? extends StopDepartureResponse> connectionsDepartures;

    public final List<StopDepartureResponse> getConnectionsDepartures() {
        return (List<StopDepartureResponse>) this.connectionsDepartures;
    }

    /**
     * The unchecked cast changes only the static type. The stored list itself is returned and may
     * be null.
     */
    public final List<StopDepartureResponse> getSelectedStopDepartures() {
        return (List<StopDepartureResponse>) this.selectedStopDepartures;
    }

    public final void setConnectionsDepartures(List<? extends StopDepartureResponse> connectionsDepartures) {
        this.connectionsDepartures = connectionsDepartures;
    }

    public final void setSelectedStopDepartures(List<? extends StopDepartureResponse> selectedStopDepartures) {
        this.selectedStopDepartures = selectedStopDepartures;
    }
}
