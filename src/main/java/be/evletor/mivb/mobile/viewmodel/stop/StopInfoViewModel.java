/*
 * Holds the state of a stop's info screen: two item groups passed to tabs under keys 1 and 2, the
 * selected occupancy day, and a header for the day evolution section. After setStopId, getStopInfo
 * loads the stop's data. onStopInfoLoaded then fills the second group with either a message or
 * nearby stops and hands the occupancy on through occupancyEvent. The header info buttons put a
 * web page intent on navigationEvent, and showOfflineIfEmpty swaps in an offline message.
 */
package be.evletor.mivb.mobile.viewmodel.stop;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.WebviewActivity;
import be.evletor.mivb.mobile.items.HeaderItem;
import be.evletor.mivb.mobile.items.MessageItem;
import be.evletor.mivb.mobile.items.stop.StopItem;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.occupency.OccupancyDay;
import be.evletor.mivb.mobile.model.services.StopInfo;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.repository.services.ServiceRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.utils.analytics.EventTracker;
import be.evletor.mivb.mobile.utils.locale.LocaleProvider;
import be.evletor.mivb.mobile.viewmodel.MessageViewModel;
import be.evletor.mivb.mobile.viewmodel.header.HeaderViewModel;

import f.e.a.r.a;

import java.util.List;

public class StopInfoViewModel extends AndroidViewModel {
    /**
     * Null until initDayEvolution runs, so getDayEvolutionInfoClickEvent returns null before then.
     */
    HeaderViewModel dayEvolutionHeader;
    /**
     * localeProvider, stopRepository and serviceRepository are not assigned in this class;
     * trackLanguage and getStopInfo need them set from outside.
     */
    LocaleProvider localeProvider;
    protected String stopId;
    PreferencesRepository stopRepository;
    ServiceRepository serviceRepository;

    private final MutableLiveData<Intent> navigationEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Occupancy> occupancyEvent = new SingleLiveEvent<>();

    private final a tabs = new a();
    private final f.e.a.r.b tabOneItems = new f.e.a.r.b();
    private final f.e.a.r.b tabTwoItems = new f.e.a.r.b();
    /**
     * Starts at 0; it is overwritten by updateSelectedDay or setSelectedDay.
     */
    private int selectedDay = 0;

    public StopInfoViewModel(Application application) {
        super(application);
        // Runs in the constructor, so both groups are passed to tabs before any caller gets them
        // through getTabs.
        setupTabs();
    }

    /**
     * Scans every day, and the last day marked as current wins. If no day is marked, or occupancy
     * is null, the previous value stays. Example: days 1 to 7 with day 3 current gives 3.
     */
    private void updateSelectedDay(Occupancy occupancy) {
        if (occupancy != null) {
            for (OccupancyDay day : occupancy.getDays()) {
                if (day.isCurrentDay()) {
                    this.selectedDay = day.getDay();
                }
            }
        }
    }

    private void setupTabs() {
        // The J calls run only while tabs.j() returns 0, so a repeated call does not pass the
        // groups twice.
        if (tabs.j() == 0) {
            tabs.J(1, tabOneItems);
            tabs.J(2, tabTwoItems);
        }
    }


    /**
     * Both openers build the same accessibility info intent with the flag true; one is wired to
     * the services-message header and the other to the nearby-stops header.
     */
    private void openAccessibilityInfo(View view) {
        navigationEvent.p(WebviewActivity.createIntent(getApplication(), getApplication().getString(R.string.accessibility_info_url), true));
    }

    private void openAccessibilityInfoFromList(View view) {
        navigationEvent.p(WebviewActivity.createIntent(getApplication(), getApplication().getString(R.string.accessibility_info_url), true));
    }

    public void showStopServices(String message, boolean exception) {
        // m() on the second group comes first, so repeated calls do not stack headers or messages.
        // The exception flag goes to MessageViewModel, and tabs.p(2) uses the second group's key.
        tabTwoItems.m();
        HeaderViewModel serviceHeader = new HeaderViewModel(
                getApplication(),
                getApplication().getString(R.string.stopareadetails_services_label_title),
                R.drawable.ico_info,
                getApplication().getString(R.string.common_info),
                this::openAccessibilityInfo);
        tabTwoItems.j(new HeaderItem(serviceHeader));

        tabTwoItems.j(new MessageItem(new MessageViewModel(getApplication(), message, ContextCompat.getDrawable(getApplication(), R.drawable.ico_empty_screen_no_accessibility), exception)));
        tabs.p(2);
    }

    public void showNearbyStops(List<Stop> stops) {
        // Same header text as showStopServices, then one StopItem per stop in list order.
        tabTwoItems.m();
        HeaderViewModel serviceHeader = new HeaderViewModel(
                getApplication(),
                getApplication().getString(R.string.stopareadetails_services_label_title),
                R.drawable.ico_info,
                getApplication().getString(R.string.common_info),
                this::openAccessibilityInfoFromList);
        tabTwoItems.j(new HeaderItem(serviceHeader));

        for (Stop stop : stops) {
            tabTwoItems.j(new StopItem(new StopViewModel(getApplication(), stop)));
        }

        tabs.p(2);
    }

    public a getTabs() {
        return tabs;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public f.e.a.r.b getTabOneItems() {
        return tabOneItems;
    }

    public HeaderViewModel getDayEvolutionHeader() {
        return dayEvolutionHeader;
    }

    public LiveData<Void> getDayEvolutionInfoClickEvent() {
        if (dayEvolutionHeader != null) {
            return dayEvolutionHeader.getInfoClickEvent();
        }
        return null;
    }

    public MutableLiveData<Intent> getNavigationEvent() {
        return navigationEvent;
    }

    public LiveData<Resource<StopInfo>> getStopInfo() {
        if (stopId != null) {
            // Without a stop id, the returned LiveData never gets a value.
            return serviceRepository.getStopInfo(stopId).asLiveData();
        }
        return new MutableLiveData<>();
    }

    public MutableLiveData<Occupancy> getOccupancyEvent() {
        return occupancyEvent;
    }

    public void setStopId(String stopId, androidx.fragment.app.n fm) {
        this.stopId = stopId;
    }

    public void showOfflineIfEmpty() {
        // Acts only when g() returns 0 for both groups; the offline message item is then handed to
        // tabs.u0.
        if ((tabOneItems.g() == 0) && (tabTwoItems.g() == 0)) {
            tabOneItems.m();
            tabTwoItems.m();
            tabs.u0(
                    new MessageItem(
                            new MessageViewModel(
                                    getApplication(),
                                    getApplication().getResources().getString(R.string.offline_no_data_available),
                                    ContextCompat.getDrawable(getApplication(), R.drawable.ico_offline),
                                    true
                            )
                    )
            );
        }
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void initDayEvolution() {
        // Creates the header only once, so later calls keep the existing header and its info click
        // event.
        if (dayEvolutionHeader == null) {
            this.dayEvolutionHeader = new HeaderViewModel(
                    getApplication(),
                    getApplication().getString(R.string.attendance_day_evolution_title),
                    R.drawable.ico_info,
                    getApplication().getString(R.string.common_info));
        }
    }

    public void onStopInfoLoaded(StopInfo stopInfo) {
        // Null info shows the no-accessibility message with exception true; an empty stop list
        // shows the same message with false; otherwise nearby stops are shown. selectedDay is
        // updated before the occupancy is handed to occupancyEvent, so getSelectedDay already
        // gives the current day.
        if (stopInfo == null) {
            showStopServices(getApplication().getString(R.string.stop_screen_no_accessibility), true);
        } else {
            updateSelectedDay(stopInfo.getOccupancy());
            occupancyEvent.p(stopInfo.getOccupancy());
            if (stopInfo.getStops().isEmpty()) {
                showStopServices(getApplication().getString(R.string.stop_screen_no_accessibility), false);
            } else {
                showNearbyStops(stopInfo.getStops());
            }
        }
    }

    public void trackLanguage() {
        String language = localeProvider.getLanguage();
        // Matches only upper-case "FR" and "NL"; any other value, including lower case, is tracked
        // as English.
        switch (language) {
            case "FR":
                EventTracker.trackEvent(getApplication(), "AffluenceUserFR");
                break;
            case "NL":
                EventTracker.trackEvent(getApplication(), "AffluenceUserNL");
                break;
            default:
                EventTracker.trackEvent(getApplication(), "AffluenceUserEN");
                break;
        }
    }
}
