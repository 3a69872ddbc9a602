/*
 * View model for one stop row that shows its line. It holds the stop, an optional click listener,
 * the line with a default operator, and the first departure's text, formatted the same way as in
 * StopDepartureViewModel.
 */
package app.departures;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.common.DateUtils;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

public class StopLineViewModel extends AndroidViewModel {

    public final OtherOperatorStop stop;
    public OnStopClickListener listener;

    public StopLineViewModel(Application app, OtherOperatorStop stop) {
        super(app);
        this.stop = stop;
    }

    public StopLineViewModel(Application application, OtherOperatorStop stop, OnStopClickListener listener) {
        this(application, stop);
        this.listener = listener;
    }

    public final Application getContext() {
        return getApplication();
    }

    public final Line getOperatorLine() {
        // stop and stop.line must be non-null here. A missing operator is filled with a fixed
        // default on the stop's own Line, so the change is seen by every holder of that Line.
        if (stop.line.getOperator() == null) {
            stop.line.setOperator("STIB-MIVB");
        }
        return stop.line;
    }

    public final String getNextDepartureText() {
        String nextDeparture = "";
        try {
            // Returns empty text when stop is null or has no departures. A NumberFormatException
            // while formatting is printed, and it also leaves the text empty.
            if ((stop != null) && (stop.otherOperatorDepartures != null) && (stop.otherOperatorDepartures.size() > 0)) {
                OtherOperatorNextDeparture departure = stop.otherOperatorDepartures.get(0);
                nextDeparture = DateUtils.formatDepartureTime(this.getApplication(), departure.destination, null);
                if (!nextDeparture.isEmpty()) {
                    // Each colon in the formatted time is swapped for the hour-shortcut string
                    // resource.
                    nextDeparture = nextDeparture.replace(":", this.getApplication().getResources().getString(R.string.general_label_hour_shortcut));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return nextDeparture;
    }
}
