/*
 * Applies a time picked in a TimePickerDialog to a shared Calendar, stores it on the departures
 * fragment's view model, and then posts null to that view model's stopsLiveData.
 */
package app.departures;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment;

import java.util.Calendar;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final OtherOperatorsDeparturesFragment fragment;

    public TimePickerListener(Calendar calendar, OtherOperatorsDeparturesFragment fragment) {
        this.calendar = calendar;
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // Only hour and minute change, so the calendar's date, seconds and milliseconds stay as
        // they were. The caller holds the same Calendar object and sees these changes.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // lastUpdated is set before stopsLiveData fires, so a reload reading it gets the picked
        // time.
        fragment.getViewModel().lastUpdated = calendar.getTime();
        // LiveData.setValue must run on the main thread, which is where the dialog delivers
        // onTimeSet. Observers receive null as the new value.
        fragment.getViewModel().stopsLiveData.setValue(null);
    }
}
