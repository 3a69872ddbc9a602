/*
 * Gson reads one TIMES row into this class, parsing MINUTES straight into TimetableItem models
 * inside a ParcelableList, so TimetableRow can keep that list without converting it.
 */
package be.evletor.mivb.mobile.model.timetable.network.response;

import be.evletor.mivb.mobile.model.timetable.TimetableItem;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableRowResponse {

    @SerializedName("MINUTES")
    @Expose
    private ParcelableList<TimetableItem> minutes;

    /**
     * Integer.MIN_VALUE stays when HOUR is absent, which tells a missing hour apart from hour 0.
     */
    @SerializedName("HOUR")
    @Expose
    private int hour = Integer.MIN_VALUE;

    public int getHour() {
        return hour;
    }

    public ParcelableList<TimetableItem> getMinutes() {
        return minutes;
    }
}
