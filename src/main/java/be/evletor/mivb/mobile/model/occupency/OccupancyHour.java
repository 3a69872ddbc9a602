/*
 * Copies one hourly occupancy entry. data stays null when the response carries no data, so callers
 * of getData must handle null.
 */
package be.evletor.mivb.mobile.model.occupency;

import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyHourResponse;

public class OccupancyHour {

    private final float hour;
    private OccupancyData data;

    public OccupancyHour(final OccupancyHourResponse response) {
        hour = response.getHour();

        if (response.getData() != null) {
            data = new OccupancyData(response.getData());
        }
    }

    public OccupancyData getData() {
        return data;
    }

    public float getHour() {
        return hour;
    }
}
