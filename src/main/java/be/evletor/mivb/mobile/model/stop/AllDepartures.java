/*
 * Converts a departures response into two lists of StopDeparture: departures for the selected stop
 * and departures for connecting stops. Each response item is wrapped in a new StopDeparture in the
 * order received. Both lists start empty, so they are never null unless a setter later replaces
 * them.
 */
package be.evletor.mivb.mobile.model.stop;

import be.evletor.mivb.mobile.model.stop.network.response.AllDeparturesResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopDepartureResponse;

import java.util.ArrayList;
import java.util.List;

public final class AllDepartures {
    /**
     * Initialized here rather than in the constructor, so a null response or a missing sub-list
     * still leaves an empty list.
     */
    private ArrayList<StopDeparture> connectionsDepartures = new ArrayList<>();

    private ArrayList<StopDeparture> selectedStopDepartures = new ArrayList<>();

    public AllDepartures(AllDeparturesResponse departures) {

        // A null response skips all parsing, and both lists stay empty.
        if (departures != null) {

            List<StopDepartureResponse> selectedStopDepartures = departures.getSelectedStopDepartures();

            // The response can omit either list independently; an omitted one is skipped and its
            // field keeps its empty list.
            if (selectedStopDepartures != null) {
                for (StopDepartureResponse selectedStopDeparture : selectedStopDepartures) {
                    this.selectedStopDepartures.add(new StopDeparture(selectedStopDeparture));
                }
            }

        }

        // The response is null-checked again for the second list, so a null response skips this
        // block as well.
        if (departures != null) {

            List<StopDepartureResponse> connectionsDepartures = departures.getConnectionsDepartures();

            if (connectionsDepartures != null) {
                for (StopDepartureResponse connectionsDeparture : connectionsDepartures) {
                    this.connectionsDepartures.add(new StopDeparture(connectionsDeparture));
                }
            }
        }
    }

    /**
     * Returns the stored list itself, so callers that add or remove items change this object's
     * state.
     */
    public final ArrayList<StopDeparture> getConnectionsDepartures() {
        return this.connectionsDepartures;
    }

    public final ArrayList<StopDeparture> getSelectedStopDepartures() {
        return this.selectedStopDepartures;
    }

    /**
     * Replaces the reference outright, and nothing stops null from being stored; the getter then
     * returns whatever was passed.
     */
    public final void setConnectionsDepartures(ArrayList<StopDeparture> connectionsDepartures) {
        this.connectionsDepartures = connectionsDepartures;
    }

    public final void setSelectedStopDepartures(ArrayList<StopDeparture> selectedStopDepartures) {
        this.selectedStopDepartures = selectedStopDepartures;
    }
}
