/*
 * Builds the stop services model from a services response: an Occupancy and a list of Stop.
 */
package be.evletor.mivb.mobile.model.services;

import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.services.network.ServicesResponse;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import java.util.ArrayList;
import java.util.List;

public class StopInfo {

    private final List<Stop> stops = new ArrayList<>();
    private Occupancy occupancy;

    /**
     * With a null response, occupancy stays null and stops stays empty. With a response, an
     * Occupancy is built even when the response has no occupancy value, and stops is filled only
     * when the stop list is present.
     */
    public StopInfo(final ServicesResponse response) {
        if (response != null) {
            occupancy = new Occupancy(response.getOccupancy());
            if (response.getStops() != null) {
                for (final StopResponse stopResponse : response.getStops()) {
                    stops.add(new Stop(stopResponse));
                }
            }
        }
    }

    public Occupancy getOccupancy() {
        return occupancy;
    }

    public List<Stop> getStops() {
        return stops;
    }
}
