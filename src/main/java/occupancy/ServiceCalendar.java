/*
 * Gson fills days from the JSON array DAYS, and getDays returns that list itself, null when the
 * key is absent.
 */
package occupancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import occupancy.data.OccupancyDayResponse;

public class ServiceCalendar {
    @SerializedName("DAYS")
    private List<OccupancyDayResponse> days;

    public final List getDays() {
        return days;
    }
}
