/*
 * Gson model for one timetable hour: the hour number and the TimetableItem entries under MINUTES.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.TimetableItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimetableHour {
    /**
     * When the JSON lacks HOUR, this stays at Integer.MIN_VALUE, because Gson keeps the value set
     * by the initializer.
     */
    @Expose
    @SerializedName("HOUR")
    private int hour = Integer.MIN_VALUE;

    @Expose
    @SerializedName("MINUTES")
    private ArrayList<TimetableItem> minutes;

    public int getHour() {
        return hour;
    }

    public ArrayList getMinutes() {
        return minutes;
    }
}
