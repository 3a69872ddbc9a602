/*
 * Holds state for the itinerary step overview: the itinerary, its endpoints, the saved search, a
 * timestamp, and service and repository references, all public and set by callers. Only the
 * reminder and alarm repositories are created here, each from the Application.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Application;

import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository;

import itinerary.ItineraryService;

import version.UserPreferences;

public class StepOverviewViewModel extends androidx.lifecycle.AndroidViewModel {

    public long timestamp;

    public Itinerary itinerary;

    public Place origin;

    public Place destination;

    public SavedItinerarySearch savedSearch;

    public UserPreferences userPreferences;

    public ItineraryService itineraryService;

    public ItineraryRepository itineraryRepository;

    /** The departure reminder's switch and the reminders set (the overview's reminder menu). */
    public final ReminderRepository repository;

    public final AlarmRepository alarmRepository;

    public StepOverviewViewModel(final Application application) {
        super(application);
        repository = new ReminderRepository(application);
        alarmRepository = new AlarmRepository(application);
    }
}
