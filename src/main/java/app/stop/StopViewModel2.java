/*
 * Backs one stop row by reading a single Stop. It exposes the stop's title, its line, an
 * accessibility description, and visibility flags for departures, no departures, alert, line and
 * live data. A click joins the stop's disruption titles, logs an analytics event and hands the
 * text to the Callback2. A long click passes the stop to the selection listener stored in the
 * inherited listener field. When the stop is null, every getter returns null or View.GONE.
 */
package app.stop;

import android.app.Application;
import android.view.View;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopNextDeparture;

import java.util.List;

import app.core.common.AnalyticsEvents;
import app.disruption.Callback2;

public class StopViewModel2 extends BaseStopViewModel {
    public final androidx.lifecycle.MutableLiveData liveData =  new androidx.lifecycle.MutableLiveData();

    public final Stop stop;

    public final Callback2 callback;

    public StopViewModel2(Application application,
                          Stop stop,
                          StopSelectionListener stopSelectionListener,
                          Callback2 callback) {
        super(application);
        this.stop = stop;
        // listener is inherited from BaseStopViewModel, and onViewLongClicked reads it.
        listener = stopSelectionListener;
        this.callback = callback;
    }

    @Override
    public String getTitle() {
        if (stop == null)
            return null;

        return stop.name;
    }

    @Override
    public String getContentDescription() {
        if (stop == null)
            return null;

        // Builds the spoken text in order: the name, then the mode, the lines label and the line
        // id when a line exists, then one phrase per departure.
        StringBuilder stopContentDescription = new StringBuilder(stop.name);

        if (stop.line != null) {
            stopContentDescription.append(", ");
            stopContentDescription.append(stop.line.getMode());
            stopContentDescription.append(", ");
            stopContentDescription.append(getApplication().getString(R.string.lines_label_title));
            stopContentDescription.append(" ");
            stopContentDescription.append(stop.line.getId());
        }

        for (int index = 0; index < stop.nextDepartures.size(); index++) {
            StopNextDeparture nextDeparture = stop.nextDepartures.get(index);
            if (nextDeparture.time != null) {
                // A time of "0" always gives the imminent-arrival phrase. Any other time uses the
                // departure-in string at index 0 and the next-departure-in string after that, each
                // formatted with the raw time text. Example: times "0", "4", "9" give imminent,
                // next departure in 4, next departure in 9, so the departure-in phrase never
                // appears.
                if (nextDeparture.time.equals("0"))
                    stopContentDescription
                            .append(", ")
                            .append(getApplication().getString(R.string.accessibility_content_description_imminent_arrival));
                else if (index == 0)
                    stopContentDescription
                            .append(", ")
                            .append(getApplication().getString(R.string.accessibility_content_description_departure_in, nextDeparture.time));
                else
                    stopContentDescription
                            .append(", ")
                            .append(getApplication().getString(R.string.accessibility_content_description_next_departure_in, nextDeparture.time));
            }

            // The destination phrase is added for every departure when the stop has a line, even
            // if that departure's time is null.
            if (stop.line != null)
                stopContentDescription.append(" ")
                        .append(getApplication().getString(R.string.accessibility_content_description_line_destination, nextDeparture.destination));
        }

        return stopContentDescription.toString();
    }

    @Override
    public int getDeparturesVisibility() {
        // With no alert, this and getNoDeparturesVisibility are opposites: departures present shows
        // this one, an empty list shows getNoDeparturesVisibility. An alert hides both and shows
        // getAlertVisibility.
        if (stop == null || (stop.hasAlert) || stop.nextDepartures.isEmpty())
            return View.GONE;
        return View.VISIBLE;
    }

    @Override
    public int getLineVisibility() {
        if (stop == null || stop.line == null)
            return View.GONE;

        return View.VISIBLE;
    }

    @Override
    public int getLiveDataVisibility() {
        if (stop == null || !stop.hasLiveData)
            return View.GONE;

        return View.VISIBLE;
    }

    @Override
    public Line getLine() {
        if (stop == null)
            return null;

        return stop.line;
    }

    @Override
    public int getNoDeparturesVisibility() {
        if (stop == null || (stop.hasAlert) || !stop.nextDepartures.isEmpty())
            return View.GONE;
        return View.VISIBLE;
    }

    @Override
    public int getAlertVisibility() {
        if (stop == null || !stop.hasAlert)
            return View.GONE;
        return View.VISIBLE;
    }

    @Override
    public void onViewClicked(View view) {
        if (callback != null) {
            if (stop == null)
                return;

            // Nothing happens when the stop has no disruptions. With titles A and B the callback
            // receives "A\n\nB", while analytics gets only the stop id and the first title.
            if (!stop.disruptions.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();

                for (Disruption disruption : stop.disruptions) {
                    if (stringBuilder.length() > 0)
                        stringBuilder.append("\n\n");
                    stringBuilder.append(disruption.title);
                }

                AnalyticsEvents.logViewDisruptionModal(getApplication(), stop.stopId, stop.disruptions.get(0).title);
                callback.onResult(stringBuilder.toString());
            }
        }
    }

    @Override
    public void onViewLongClicked(View view) {
        // A long click does nothing unless both the stop and the listener are set.
        if (stop != null && listener != null) {
            listener.onStopSelected(stop);
        }
    }
}
