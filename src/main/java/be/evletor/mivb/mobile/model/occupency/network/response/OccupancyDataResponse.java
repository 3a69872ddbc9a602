/*
 * Gson-mapped holder for one occupancy value, read from the JSON key OCC_HOUR.
 */
package be.evletor.mivb.mobile.model.occupency.network.response;

import com.google.gson.annotations.SerializedName;

public class OccupancyDataResponse {

    @SerializedName("OCC_HOUR")
    protected float occupancy;

    public float getOccupancy() {
        return occupancy;
    }
}
