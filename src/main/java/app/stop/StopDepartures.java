/*
 * Turns one AllDeparturesResponse into StopDeparture lists by converting each
 * StopDepartureResponse in response order. Both lists are created up front, so they are never
 * null, even when the response or either section is null.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.StopDeparture;

import java.util.ArrayList;
import java.util.Iterator;

import response.model.AllDeparturesResponse;
import response.model.StopDepartureResponse;

/**
 * Splits one response into two lists. Selected-stop departures go into nextDepartures, and
 * connection departures go into connectionDepartures.
 */
public final class StopDepartures {

    public final ArrayList<StopDeparture> nextDepartures;
    public final ArrayList<StopDeparture> connectionDepartures;

    public StopDepartures(AllDeparturesResponse allDeparturesResponse) {
        this.nextDepartures = new ArrayList();
        this.connectionDepartures = new ArrayList();
        if (allDeparturesResponse != null) {
            Iterable<StopDepartureResponse> selectedStopDepartures = allDeparturesResponse.getSelectedStopDepartures();
            if (selectedStopDepartures != null) {
                Iterator<StopDepartureResponse> it = selectedStopDepartures.iterator();
                while (it.hasNext()) {
                    this.nextDepartures.add(new StopDeparture(it.next()));
                }
            }
        }
        // The response null check is repeated so each section is skipped on its own. For example,
        // a response with three selected departures and a null connections section gives list
        // sizes 3 and 0.
        if (allDeparturesResponse != null) {
            Iterable<StopDepartureResponse> connectionsDepartures = allDeparturesResponse.getConnectionsDepartures();
            if (connectionsDepartures != null) {
                Iterator<StopDepartureResponse> it = connectionsDepartures.iterator();
                while (it.hasNext()) {
                    this.connectionDepartures.add(new StopDeparture(it.next()));
                }
            }
        }
    }
}
