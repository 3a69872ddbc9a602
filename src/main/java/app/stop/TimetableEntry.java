/*
 * Gson model for one timetable entry. Each field is filled from the upper-case JSON key named in
 * its SerializedName, and Expose lets a Gson instance that requires that annotation include the
 * field. The getters only return the parsed values: times holds TimetableHour objects and notes
 * holds TimetableNote2 objects.
 */
package app.stop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimetableEntry {
    @Expose
    @SerializedName("DATE")
    private String date;

    @Expose
    @SerializedName("DESTINATION")
    private String destination;

    @Expose
    @SerializedName("DIRECTION")
    private String direction;

    @Expose
    @SerializedName("IS_TERMINUS")
    private boolean isTerminus;

    @Expose
    @SerializedName("LINE_ID")
    private String lineId;

    @Expose
    @SerializedName("NOTES")
    private ArrayList<TimetableNote2> notes;

    @Expose
    @SerializedName("STOP_ID")
    private String stopId;

    @Expose
    @SerializedName("TIMES")
    private ArrayList<TimetableHour> times;

    @Expose
    @SerializedName("TWIN_STOP_ID")
    private String twinStopId;

    @Expose
    @SerializedName("TYPE")
    private ColorLegend type;

    public String getDate() {
        return date;
    }

    public String getDestination() {
        return destination;
    }

    public String getDirection() {
        return direction;
    }

    public String getLineId() {
        return lineId;
    }

    /**
     * Returns the raw list of TimetableNote2, or null when the JSON had no NOTES key. getTimes
     * behaves the same way for TIMES.
     */
    public ArrayList getNotes() {
        return notes;
    }

    public String getStopId() {
        return stopId;
    }

    public boolean isTerminus() {
        return isTerminus;
    }

    public ArrayList getTimes() {
        return times;
    }

    public String getTwinStopId() {
        return twinStopId;
    }

    public ColorLegend getType() {
        return type;
    }
}
