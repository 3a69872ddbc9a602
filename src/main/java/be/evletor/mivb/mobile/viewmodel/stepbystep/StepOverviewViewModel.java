/*
 * Holds the state of one chosen itinerary for an overview screen and forwards its two network
 * actions to ItineraryRepository. setSearch stores the search, itinerary, endpoints and timestamp.
 * setDepartureAndReminder then edits that stored search in place, and saveItinerarySearch wraps
 * whatever the search holds at that moment in a request. Calls should therefore run setSearch,
 * then any departure edit, then the save.
 */
package be.evletor.mivb.mobile.viewmodel.stepbystep;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.SaveItinerarySearch;
import be.evletor.mivb.mobile.model.itinerary.network.request.SaveItinerarySearchRequest;
import be.evletor.mivb.mobile.model.itinerary.network.response.SaveItinerarySearchResultResponse;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.repository.itinerary.ItineraryRepository;
import be.evletor.mivb.mobile.repository.itinerary.SecondaryRepository;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.service.Resource;

public class StepOverviewViewModel extends AndroidViewModel {
    private Itinerary itinerary;
    private Place fromPlace;
    private Place toPlace;
    private SaveItinerarySearch searchRequest;
    private long timestamp;
    /**
     * The three repositories are never assigned in this class, so they must be filled in from
     * outside before validateSearch or saveItinerarySearch runs.
     */
    protected ItineraryRepository itineraryRepository;
    protected SecondaryRepository secondaryRepository;
    protected UserRepository dataSource;


    public StepOverviewViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> validateSearch(String accessToken) {
        return itineraryRepository.validateSearch(accessToken);
    }

    public Place getToPlace() {
        return toPlace;
    }

    public Place getFromPlace() {
        return fromPlace;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public LiveData<Resource<SaveItinerarySearchResultResponse>> saveItinerarySearch() {
        // The request is built from the current searchRequest, so departure and reminder changes
        // made earlier are included; if setSearch was never called, the request is built from
        // null.
        SaveItinerarySearchRequest request = new SaveItinerarySearchRequest(searchRequest);
        return itineraryRepository.saveItinerarySearch(request);
    }


    public long getTimestamp() {
        return timestamp;
    }

    public UserRepository getDataSource() {
        return dataSource;
    }

    public void setSearch(SaveItinerarySearch search, Itinerary itinerary, Place fromPlace, Place toPlace, long timestamp) {
        this.searchRequest = search;
        this.itinerary = itinerary;
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.timestamp = timestamp;
    }

    public void setDepartureAndReminder(String depatureTime, int rememberBefore) {
        // Without a prior setSearch there is no search to edit, so the departure time and reminder
        // are dropped silently.
        if (searchRequest != null) {
            searchRequest.setDepartureTime(depatureTime);
            searchRequest.setRemindBefore(rememberBefore);
        }
    }
}
