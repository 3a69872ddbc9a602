/*
 * Gson reads a whole timetable reply into this class: scalar keys, a nested TYPE object, and TIMES
 * and NOTES arrays that Timetable converts into its Parcelable models. It has getters only, so
 * deserialization is the only thing that sets its state.
 */
package be.evletor.mivb.mobile.model.timetable.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimetableResponse{

    @SerializedName("DATE")
    @Expose
    private String date;

    @SerializedName("STOP_ID")
    @Expose
    private String stopId;

    @SerializedName("LINE_ID")
    @Expose
    private String lineId;

    @SerializedName("TWIN_STOP_ID")
    @Expose
    private String twinStopId;

    @SerializedName("DIRECTION")
    @Expose
    private String direction;

    /**
     * Stays false when IS_TERMINUS is missing, as any unset boolean field does.
     */
    @SerializedName("IS_TERMINUS")
    @Expose
    private boolean isTerminus;

    @SerializedName("TYPE")
    @Expose
    private TimetableTypeResponse type;

    /**
     * TIMES and NOTES stay null when their key is missing; the Timetable constructor loops over
     * both lists, so each must be present, even if empty.
     */
    @SerializedName("TIMES")
    @Expose
    private ArrayList<TimetableRowResponse> times;

    @SerializedName("NOTES")
    @Expose
    private ArrayList<TimetableNoteResponse> notes;

    @SerializedName("DESTINATION")
    @Expose
    private String destination;

    public String getDate() {
        return date;
    }

    public String getStopId() {
        return stopId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getDirection() {
        return direction;
    }

    public String getTwinStopId() {
        return twinStopId;
    }

    public boolean getTerminus(){
        return isTerminus;
    }

    public TimetableTypeResponse getType() {
        return type;
    }

    public ArrayList<TimetableRowResponse> getTimes() {
        return times;
    }

    public ArrayList<TimetableNoteResponse> getNotes() {
        return notes;
    }

    public String getDestination() {
        return destination;
    }

}
