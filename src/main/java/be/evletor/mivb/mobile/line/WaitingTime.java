/*
 * Turns one WaitingTimeResponse into a stop id and a list with one StopNextDeparture per
 * departure. LineStatus.updateFrom keys these lists by stopId to refresh each stop's departures.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.stop.StopNextDeparture;

import app.api.response.WaitingTimeResponse;
import response.model.DepartureResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class WaitingTime {
    public final ArrayList departures = new ArrayList();
    public String stopId;

    public WaitingTime(WaitingTimeResponse response) {
        // A null response leaves stopId null and departures empty; a response whose next
        // departures are null throws NullPointerException.
        if (response != null) {
            stopId = response.getReference();
            Iterator departureIterator = response.getNextDepartures().iterator();
            while (departureIterator.hasNext()) {
                DepartureResponse currentDeparture = (DepartureResponse) departureIterator.next();
                departures.add(new StopNextDeparture(currentDeparture));
            }
        }
    }
}
