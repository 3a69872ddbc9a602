/*
 * Gson-mapped occupancy for one day: a validity flag, the day number, a current-day flag, an
 * overall occupancy and status, and the hourly breakdown.
 */
package be.evletor.mivb.mobile.model.occupency.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OccupancyDayResponse {

    @SerializedName("VALID")
    private boolean valid;

    @SerializedName("DAY")
    private int day;

    @SerializedName("CURRENT_DAY")
    private boolean currentDay;

    /**
     * HOURS is read as a JSON array of arrays: Gson maps the outer level to this Java array and
     * each inner level to a List.
     */
    @SerializedName("HOURS")
    private List<OccupancyHourResponse>[] hours;

    @SerializedName("OCC_GENERAL")
    private float generalOccupancy;

    @SerializedName("STATUS_GENERAL")
    private int generalStatus;

    public int getDay() {
        return day;
    }

    public float getGeneralOccupancy() {
        return generalOccupancy;
    }

    public int getGeneralStatus() {
        return generalStatus;
    }

    /**
     * Returns the array itself, shared with this object; null when HOURS is absent.
     */
    public List<OccupancyHourResponse>[] getHours() {
        return hours;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isValid() {
        return valid;
    }
}
