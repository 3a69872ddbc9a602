/*
 * View model for one next-departure row, holding the departure, whether it is the first one, and
 * its display text.
 */
package app.departures;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.common.DateUtils;

import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;

public class NextDepartureViewModel extends AndroidViewModel {

    public final OtherOperatorNextDeparture nextDeparture;
    public final boolean isFirstDeparture;
    public final String formattedDepartureTime;

    public NextDepartureViewModel(Application app, OtherOperatorNextDeparture nextDeparture, boolean isFirstDeparture) {
        super(app);
        this.nextDeparture = nextDeparture;
        this.isFirstDeparture = isFirstDeparture;
        // The text is computed once here from waitMinutes and destination, so later changes to
        // nextDeparture don't update it. nextDeparture must not be null.
        this.formattedDepartureTime = DateUtils.formatMinutesFromNow(nextDeparture.waitMinutes, nextDeparture.destination);
    }
}
