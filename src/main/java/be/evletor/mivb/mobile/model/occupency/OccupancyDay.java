/*
 * Turns one day of an occupancy response into a model holding the day number, two flags, the
 * overall occupancy and status, and the hourly data. The hourly data is a list of lists of
 * OccupancyHour that mirrors the nesting of the response.
 */
package be.evletor.mivb.mobile.model.occupency;

import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyDayResponse;
import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyHourResponse;

import java.util.ArrayList;
import java.util.List;

public class OccupancyDay {

    /**
     * Constants to compare with getDay(). The constructor never checks day against them.
     */
    public static final int OCCUPANCY_DAY_WEEK = 1;
    public static final int OCCUPANCY_DAY_SATURDAY = 6;
    public static final int OCCUPANCY_DAY_SUNDAY = 7;

    private int day;
    private boolean currentDay;
    private boolean valid;
    private float generalOccupancy;
    private int generalStatus;

    private final List<List<OccupancyHour>> hours;

    public OccupancyDay(final OccupancyDayResponse response) {
        hours = new ArrayList<>();

        // With a null response every scalar keeps its Java default (0 or false) and hours stays
        // empty, so isValid() reports false.
        if (response == null) {
            return;
        }

        day = response.getDay();
        currentDay = response.isCurrentDay();
        valid = response.isValid();
        generalOccupancy = response.getGeneralOccupancy();
        generalStatus = response.getGeneralStatus();

        if (response.getHours() != null) {

            // Each inner list is copied into a fresh ArrayList, keeping the group boundaries. A
            // null inner list throws NullPointerException here, and a null item inside one fails
            // inside OccupancyHour.
            for (List<OccupancyHourResponse> hour : response.getHours()) {

                ArrayList<OccupancyHour> hoursList = new ArrayList<>();

                for (OccupancyHourResponse item : hour) {
                    hoursList.add(new OccupancyHour(item));
                }

                hours.add(hoursList);
            }
        }


    }

    public int getDay() {
        return day;
    }

    public float getGeneralOccupancy() {
        return generalOccupancy;
    }

    public int getGeneralStatus() {
        return generalStatus;
    }

    public List<List<OccupancyHour>> getHours() {

        return hours;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isValid() {
        return valid;
    }
}
