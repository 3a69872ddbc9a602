/*
 * Converts a WaitingTimeResponse into a reference and a list of StopNextDeparture objects.
 * RealTimeLineDetail matches the reference against stop ids to attach the departures.
 */
package be.evletor.mivb.mobile.model.line;

import be.evletor.mivb.mobile.model.line.network.response.WaitingTimeResponse;
import be.evletor.mivb.mobile.model.stop.network.StopNextDeparture;
import be.evletor.mivb.mobile.model.stop.network.response.StopNextDepartureResponse;

import java.util.ArrayList;

public class WaitingTime {

    private final ArrayList<StopNextDeparture> nextDepartures = new ArrayList<StopNextDeparture>();
    private String reference;

    /**
     * A null response leaves reference null and the list empty. A non-null response must carry a
     * non-null departure list, because it is iterated directly.
     */
    public WaitingTime(WaitingTimeResponse response) {
        if (response != null) {
            this.reference = response.getReference();
            for (StopNextDepartureResponse dep : response.getNextDepartures()) {
                this.nextDepartures.add(new StopNextDeparture(dep));
            }
        }
    }

    public ArrayList<StopNextDeparture> getNextDepartures() {
        return this.nextDepartures;
    }

    public String getReference() {
        return this.reference;
    }
}
