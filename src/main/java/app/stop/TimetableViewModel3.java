/*
 * Holds the state behind one timetable view: the line, a direction id that can change, a freshly
 * built Timetable, a loaded flag starting false, a LiveData of TimetableNote values and the
 * callback passed in as timetableInteractor.
 */
package app.stop;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Timetable;
import be.evletor.mivb.mobile.stop.TimetableNote;

public class TimetableViewModel3 extends AndroidViewModel {
    public boolean hasLoaded = false;

    public final androidx.lifecycle.MutableLiveData<TimetableNote> dataLiveData =  new androidx.lifecycle.MutableLiveData<>();

    public final ObservableInt visibility = new ObservableInt();

    public final Line line;

    public int directionId;

    public Timetable timetable = new Timetable();

    public final TimetableCallback callback;

    public final Application context;

    public TimetableViewModel3(Application application,
                               Line line,
                               int directionId,
                               boolean startVisible,
                               TimetableCallback timetableInteractor) {
        super(application);
        this.line = line;
        this.directionId = directionId;
        this.callback = timetableInteractor;
        // context keeps the same Application that is passed to the superclass.
        this.context = application;
        // visibility is an ObservableInt, so bound views follow its changes. It starts as VISIBLE
        // or GONE depending on startVisible.
        this.visibility.set(startVisible ? View.VISIBLE : View.GONE );
    }

}
