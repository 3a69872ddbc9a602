/*
 * Drives the departures screen for another operator's stop. It keeps the stop, operator, optional
 * start date, search text and four filters, and getDepartures turns them into a repository
 * request. setStop must be called first: until then getDepartures returns an empty s, and
 * getSearchVisibility needs operatorCode. Search input arrives through p, which waits 500 ms on
 * searchHandler before passing a cleared or completed event.
 */
package be.evletor.mivb.mobile.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorDepartures;
import be.evletor.mivb.mobile.repository.linedetail.LineDetailRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.Analytics;

import java.util.Date;

/**
 * OtherOperatorsDeparturesViewModel
 * <p>
 * Class MODEL representation of the other operators departures view
 */
public class OtherOperatorsDeparturesViewModel extends AndroidViewModel
        implements SearchView.OnQueryTextListener {
    private String searchText;
    private String stopId;
    private String operatorCode;
    private Date startDate;
    private final s<Void> searchCompletedEvents = new SingleLiveEvent<>();
    private final s<Void> searchClearedEvents = new SingleLiveEvent<>();
    /**
     * -1 means no filter for each of the four filters; getDepartures maps it to null.
     */
    private int vehicleTypeFilter = -1;
    private int lineFilter = -1;
    private int stopFilter = -1;
    private int directionFilter = -1;
    protected LineDetailRepository departuresRepository;
    /**
     * Created on the thread that constructs the view model, which must have a Looper; delayed
     * search callbacks run on it.
     */
    private final Handler searchHandler = new Handler();
    private boolean searchPending = false;

    public OtherOperatorsDeparturesViewModel(Application application) {
        super(application);
        new SingleLiveEvent<>();
    }

    private void notifySearchCleared() {
        searchClearedEvents.p(null);
    }

    /**
     * A null start date reads as the now label; otherwise the time is formatted into the
     * form_start string.
     */
    public String getStartTimeLabel() {
        return startDate == null ?
                getApplication().getString(R.string.general_now) :
                getApplication().getString(R.string.form_start,
                        DateParser.formatTime(getApplication(),
                                DateParser.convertDate(startDate)));
    }

    /**
     * Gives the repository a new Handler on every call; e.g. lineFilter 12 with the others at -1
     * passes 12 for the line and null for the other three.
     */
    public LiveData<Resource<OtherOperatorDepartures>> getDepartures() {
        if (stopId != null && operatorCode != null) {
            departuresRepository.setHandler(new Handler());
            return departuresRepository.getDepartures(stopId,
                    operatorCode, vehicleTypeFilter == -1 ? null : vehicleTypeFilter,
                    lineFilter == -1 ? null : lineFilter,
                    stopFilter == -1 ? null : stopFilter,
                    directionFilter == -1 ? null : directionFilter,
                    DateParser.formatForRequest(startDate), searchText);
        }
        return new s<>();
    }

    /**
     * Only exact codes match; null or any other code yields null.
     */
    public Drawable getOperatorLogo(String operatorCode) {
        Drawable drawable = null;
        if (operatorCode != null) {
            if (operatorCode.contentEquals("SNCB-NMBS")) {
                drawable = ContextCompat.f(getApplication(), R.drawable.logo_sncb_header);
            } else if (operatorCode.contentEquals("DE-LIJN")) {
                drawable = ContextCompat.f(getApplication(), R.drawable.logo_de_lijn_header);
            } else if (operatorCode.contentEquals("TEC")) {
                drawable = ContextCompat.f(getApplication(), R.drawable.logo_tec_header);
            }
        }
        return drawable;
    }

    public LiveData<Void> getSearchClearedEvents() {
        return searchClearedEvents;
    }

    public LiveData<Void> getSearchCompletedEvents() {
        return searchCompletedEvents;
    }

    public String getSearchHintMessage() {
        return getApplication().getString(R.string.search_sncb_message);
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Only SNCB-NMBS shows the search field.
     */
    public int getSearchVisibility() {
        return operatorCode.contentEquals("SNCB-NMBS") ?
                View.VISIBLE : View.GONE;
    }

    public void setStop(String stopId, String operatorCode) {
        this.stopId = stopId;
        this.operatorCode = operatorCode;
    }

    public void triggerSearchCompleted() {
        searchCompletedEvents.p(null);
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public boolean p(String query) {
        setSearchText(query);
        if (query.length() >= 2 || query.length() == 0) {
            if (searchPending) {
                searchHandler.removeCallbacksAndMessages(null);
            }
            searchPending = true;

            if(query.isEmpty()) {
                Analytics.trackScreen
                        (getApplication(), "sncb_stopdetailscreen");
            }

            searchHandler.postDelayed(() -> {
                if (query.isEmpty()) {
                    notifySearchCleared();
                } else {
                    triggerSearchCompleted();
                }
            }, 500);
        }
        return true;
    }

    @Override
    public boolean x(String newText) {
        return false;
    }
}
