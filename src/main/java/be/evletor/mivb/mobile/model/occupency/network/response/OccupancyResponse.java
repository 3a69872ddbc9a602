/*
 * Root of the occupancy JSON: DAYS is read into a list of per-day entries, null if the key is
 * missing.
 */
package be.evletor.mivb.mobile.model.occupency.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OccupancyResponse {

    @SerializedName("DAYS")
    private List<OccupancyDayResponse> days;

    public List<OccupancyDayResponse> getDays() {
        return days;
    }
}
