/*
 * Holds the fixed values for one timetable row: hour, minute, list position, the TimetableRow
 * itself and its row type.
 */
package app.stop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.stop.TimetableRow;

public class TimetableRowViewModel extends AndroidViewModel {
    public final TimetableRow row;

    public final int position;

    public final int hour;

    public final int minute;

    public final int rowType;

    public TimetableRowViewModel(Application application,
                                 int hour,
                                 int minute,
                                 int position,
                                 TimetableRow row) {
        super(application);
        this.hour = hour;
        this.minute = minute;
        this.position = position;
        this.row = row;
        // rowType is copied from row.rowIndex once, so row must not be null, and later changes to
        // that field are not reflected here.
        this.rowType = row.rowIndex;
    }
}
