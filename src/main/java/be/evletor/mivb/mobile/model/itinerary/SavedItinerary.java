package be.evletor.mivb.mobile.model.itinerary;

import be.evletor.mivb.mobile.model.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A saved itinerary together with the search parameters that produced it.
 */
public class SavedItinerary {

    private Itinerary itinerary;
    private Place origin;
    private Place destination;
    /**
     * Boxed, so it is null when the JSON lacks the field.
     */
    private Long itineraryDateTime;
    private ParcelableList<ItineraryDisruption> perturbationMessage;
    private String timeType;
    private HashMap<String, Boolean> transportTypes;
    private HashMap<String, Boolean> operators;
    private Date itineraryDate;

    public SavedItinerary(Itinerary itinerary, Place origin, Place destination, Long itineraryDateTime, ParcelableList<ItineraryDisruption> perturbationMessage, String timeType, HashMap<String, Boolean> transportTypes, HashMap<String, Boolean> operators, Date itineraryDate) {
        this.itinerary = itinerary;
        this.origin = origin;
        this.destination = destination;
        this.itineraryDateTime = itineraryDateTime;
        this.perturbationMessage = perturbationMessage;
        this.timeType = timeType;
        this.transportTypes = transportTypes;
        this.operators = operators;
        this.itineraryDate = itineraryDate;
    }

    /**
     * Creates a saved itinerary from its JSON form.
     *
     * @param savedItineraryObject String
     * @return the saved itinerary, or null if the given string is null
     */
    public static SavedItinerary create(String savedItineraryObject) {
        // A null string gives null. Malformed JSON makes Gson throw instead.
        if (savedItineraryObject != null) {
            Gson gson = new Gson();
            return gson.fromJson(savedItineraryObject, SavedItinerary.class);
        }
        return null;
    }

    public Place getDestination() {
        return destination;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public Date getItineraryDate() {
        return itineraryDate;
    }

    public Long getItineraryDateTime() {
        return itineraryDateTime;
    }

    public HashMap<String, Boolean> getOperators() {
        return operators;
    }

    public Place getOrigin() {
        return origin;
    }

    public ParcelableList<ItineraryDisruption> getPerturbationMessage() {
        return perturbationMessage;
    }

    public String getTimeType() {
        return timeType;
    }

    public HashMap<String, Boolean> getTransportTypes() {
        return transportTypes;
    }

    /**
     * Method determining whether or not the saved itinerary has ended.
     *
     * @return true if the arrival time is unknown or more than 30 minutes in the past, false otherwise
     */
    public boolean hasSavedItineraryEnded() {
        // The itinerary counts as ended when the itinerary, its summary or its parsed arrival time
        // is missing. It also counts as ended once now is past arrival plus 30 minutes. For
        // example, an arrival at 10:00 reads as ended from just after 10:30.
        return (itinerary == null ||
                itinerary.getItinerarySummary() == null ||
                itinerary.getItinerarySummary().getParsedArrivalTime() == null ||
                new Date().getTime() > (itinerary.getItinerarySummary().getParsedArrivalTime().getTime() + TimeUnit.MINUTES.toMillis(30))
        );
    }

    /**
     * Serializes this saved itinerary to JSON.
     *
     * @return String
     */
    public String serialize() {
        // Gson writes every non-transient field, so the parsed summary dates are left out. They
        // are parsed again from the strings after create.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
