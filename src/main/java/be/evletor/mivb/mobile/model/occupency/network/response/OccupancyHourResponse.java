/*
 * Gson-mapped entry for one hour: the HOUR value as a float and its nested DATA occupancy, which
 * is null when absent.
 */
package be.evletor.mivb.mobile.model.occupency.network.response;

import com.google.gson.annotations.SerializedName;

public class OccupancyHourResponse {

    @SerializedName("DATA")
    private OccupancyDataResponse data;

    @SerializedName("HOUR")
    private float hour;

    public OccupancyDataResponse getData() {
        return data;
    }

    public float getHour() {
        return hour;
    }
}
