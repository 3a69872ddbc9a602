/*
 * Android view model holding a Timetable and its Application, keeping the Application in its own
 * field as well as in AndroidViewModel.
 */
package app.stop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.stop.Timetable;

public class TimetableViewModel2 extends AndroidViewModel
{
    public final Application application;
    public final Timetable timetable;

    public TimetableViewModel2(Application application, Timetable timetable)
    {
        super(application);
        this.application = application;
        this.timetable = timetable;
    }
}
