/*
 * Listens to a search bar and turns query edits into a delayed reset of departuresLiveData,
 * cancelling any earlier pending reset on the same Handler. The no-argument Handler is bound to
 * the looper of the thread that builds the view model, and the posted update runs there.
 */
package be.evletor.mivb.mobile.multimodal;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import app.core.common.AnalyticsEvents;
import app.core.common.SingleLiveEvent;
import searchbar.SearchBarListener;

import multimodal.service.MultiModalHolder;

import java.util.Date;

public class OtherOperatorsDeparturesViewModel extends AndroidViewModel implements SearchBarListener {


    public String query;

    public final SingleLiveEvent stopsLiveData = new SingleLiveEvent();

    public final SingleLiveEvent departuresLiveData = new SingleLiveEvent();

    public MultiModalHolder repository;

    public final Integer searchDelayMs = 400;

    public String selectedStopName;
    public String selectedLineName;


    public final Handler searchHandler = new Handler();
    public boolean isSearchPending;
    public Date lastUpdated;

    public OtherOperatorsDeparturesViewModel(Application application) {
        super(application);
        this.isSearchPending = false;
    }

    public final Application getContext() {
        return getApplication();
    }


    //SearchListener

    @Override
    public final void onQueryChanged(String text) {
        query = text;

        // Search only for an empty query or at least two characters, debounced by searchDelayMs
        if (query.length() >= 2 || query.length() == 0) {
            if (isSearchPending) {
                // Clears every callback on this handler, so only the latest query's post remains.
                // If a, ab and abc are typed quickly, a is ignored, ab schedules, and abc cancels
                // and reschedules, giving one update 400 ms after abc.
                searchHandler.removeCallbacksAndMessages(null);
            }
            isSearchPending = true;
            if (query.isEmpty()) {
                // Only an empty query is logged to analytics.
                AnalyticsEvents.logEmptyField(getApplication(), "sncb_stopdetailscreen");

            }

            searchHandler.postDelayed(
                    () -> departuresLiveData.setValue(null), searchDelayMs);
        }
    }

    @Override
    public final void onQuerySubmitted(String s) {

    }


}
