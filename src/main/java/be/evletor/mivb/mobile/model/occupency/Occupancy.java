/*
 * Wraps an occupancy response as a list of OccupancyDay objects, one for each day entry, in
 * response order.
 */
package be.evletor.mivb.mobile.model.occupency;

import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyDayResponse;
import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyResponse;

import java.util.ArrayList;
import java.util.List;

public class Occupancy {

    private final List<OccupancyDay> days;

    public Occupancy(final OccupancyResponse response) {

        days = new ArrayList<>();

        // A null response or a null day list yields an empty list rather than null or an error.
        if (response == null || response.getDays() == null) {
            return;
        }

        for (OccupancyDayResponse day : response.getDays()) {

            days.add( new OccupancyDay(day) );
        }
    }

    public List<OccupancyDay> getDays() {
        return days;
    }
}
