package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.disruption.ItineraryDisruption;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.itinerary2.ItineraryParcelCreator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A saved trip that is stored as JSON through serialize and create, and passed between screens as
 * a Parcelable.
 */
public class SavedItinerary implements Parcelable {

    private final Itinerary itinerary;

    private final Place origin;

    private final Place destination;

    private final Long itineraryDateTime;

    private final ArrayList<ItineraryDisruption> perturbationMessage;

    private final String timeType;

    public static final Parcelable.Creator<SavedItinerary> CREATOR = new ItineraryParcelCreator(5);

    private HashMap<String, Boolean> transportTypes;

    private HashMap<String, Boolean> operators;

    private Date itineraryDate;

    /**
     * The second argument becomes origin. No argument is copied or checked, and nulls are kept as
     * given.
     */
    public SavedItinerary(final Itinerary itinerary, final Place places, final Place destination, final Long itineraryDateTime, final ArrayList<ItineraryDisruption> perturbationMessage, final String timeType, HashMap<String, Boolean> transportTypes, HashMap<String, Boolean> operators, Date itineraryDate) {
        this.itinerary = itinerary;
        this.origin = places;
        this.destination = destination;
        this.itineraryDateTime = itineraryDateTime;
        this.perturbationMessage = perturbationMessage;
        this.timeType = timeType;
        this.transportTypes = transportTypes;
        this.operators = operators;
        this.itineraryDate = itineraryDate;
    }

    /**
     * Returns null for null input, and for JSON that Gson cannot parse or whose numbers do not
     * fit. In the failure case the offending text and the exception go to Crashlytics first. Gson fills
     * fields directly, so no constructor of this class runs.
     */
    public static SavedItinerary create(final String savedItinerary) {

        if (savedItinerary == null) {
            return null;
        }

        final Gson gsonSaved = new Gson();

        try {
            return gsonSaved.fromJson(savedItinerary, SavedItinerary.class);
        } catch (JsonSyntaxException | NumberFormatException e) {
            FirebaseCrashlytics.getInstance().log("Saved itinerary leading to crash : " + savedItinerary);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Place getDestination() {
        return this.destination;
    }

    public Itinerary getItinerary() {
        return this.itinerary;
    }

    public Date getItineraryDate() {
        return this.itineraryDate;
    }

    public Long getItineraryDateTime() {
        return this.itineraryDateTime;
    }

    public HashMap<String, Boolean> getOperators() {
        return this.operators;
    }

    public Place getOrigin() {
        return this.origin;
    }

    public ArrayList<ItineraryDisruption> getPerturbationMessage() {
        return this.perturbationMessage;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public HashMap<String, Boolean> getTransportTypes() {
        return this.transportTypes;
    }

    /**
     * Check if a saved itinerary has ended : if (i) it has no itinerary, (ii) it has no itinerarySummary or arrival date in its itinerary or (iii) if more than 30 minutes have passed since the arrival time
     * @return boolean - True if the saved itinerary has ended
     */
    public boolean hasSavedItineraryEnded() {

        // if no itinerary, itinerary summary or arrival date is available
        if (this.itinerary == null || this.itinerary.getItinerarySummary() == null || this.itinerary.getItinerarySummary().getArrivalDate() == null) {
            // Without an arrival date there is nothing to compare, so the trip counts as ended.
            // Otherwise an arrival at t ms ends the trip once the clock passes t + 1,800,000 ms.
            return true;
        }

        // get current date/time
        long today = new Date().getTime();
        // get itinerary arrival date/time
        long arrivalDate = this.itinerary.getItinerarySummary().getArrivalDate().getTime();

        // return if date time (arrival + 30min) has passed
        return today > (arrivalDate + TimeUnit.MINUTES.toMillis(30L));
    }

    /**
     * Serialize SavedItinerary into a string
     */
    public String serialize() {
        // Writes every non-transient field, including transportTypes, operators and itineraryDate.
        // create reads this form back by field name, so a renamed field is ignored in strings
        // already stored.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The field order here must match the Parcel constructor exactly. Only these six values
        // travel through the parcel.
        dest.writeParcelable(this.itinerary, flags);
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        // A presence byte lets a null itineraryDateTime survive the parcel: 0 means null, and 1
        // means a long follows.
        if (this.itineraryDateTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.itineraryDateTime);
        }
        dest.writeList(this.perturbationMessage);
        dest.writeString(this.timeType);
    }

    /**
     * Reads in the order writeToParcel writes, so transportTypes, operators and itineraryDate stay
     * null.
     */
    public SavedItinerary(final Parcel in) {
        this.itinerary = in.readParcelable(Itinerary.class.getClassLoader());
        this.origin = in.readParcelable(Place.class.getClassLoader());
        this.destination = in.readParcelable(Place.class.getClassLoader());
        if (in.readByte() == 0) {
            this.itineraryDateTime = null;
        } else {
            this.itineraryDateTime = in.readLong();
        }
        this.perturbationMessage = in.readArrayList(ItineraryDisruption.class.getClassLoader());
        this.timeType = in.readString();
    }
}
