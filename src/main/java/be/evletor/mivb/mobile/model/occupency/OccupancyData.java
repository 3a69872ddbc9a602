/*
 * Copies the occupancy value out of its response object. A null response throws
 * NullPointerException.
 */
package be.evletor.mivb.mobile.model.occupency;

import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyDataResponse;

public class OccupancyData {

    private final float occupancy;

    public OccupancyData(final OccupancyDataResponse response) {
        occupancy = response.getOccupancy();
    }

    public float getOccupancy() {
        return occupancy;
    }
}
