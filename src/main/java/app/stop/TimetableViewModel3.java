package app.stop;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Timetable;

/**
 * State for one timetable view of a line in one direction. timetable starts as an empty Timetable,
 * not null.
 */
public class TimetableViewModel3 extends AndroidViewModel {
    public boolean hasLoaded = false;

    public final androidx.lifecycle.k0_2 dataLiveData =  new androidx.lifecycle.k0_2();

    public final ObservableInt visibility = new ObservableInt();

    public final Line line;

    public int directionId;

    public Timetable timetable = new Timetable();

    public final TimetableCallback timetableInteractor;

    public TimetableViewModel3(Application application,
                               Line line,
                               int directionId,
                               boolean startVisible,
                               TimetableCallback timetableInteractor) {
        super(application);
        this.line = line;
        this.directionId = directionId;
        this.timetableInteractor = timetableInteractor;
        // startVisible picks View.VISIBLE or View.GONE as the initial visibility value.
        this.visibility.g(startVisible ? View.VISIBLE : View.GONE );
    }

}
