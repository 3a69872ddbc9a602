/*
 * A set of itineraries with three string lists and a list of itinerary disruptions, mapped from an
 * ItinerariesResponse and parcelable. Each ItineraryResponse becomes an Itinerary, and each
 * response message becomes an ItineraryDisruption.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import app.itinerary.data.ItinerariesResponse;
import app.itinerary.data.ItineraryDisruptionResponse;
import app.itinerary.data.ItineraryResponse;

import app.itinerary2.ItineraryParcelCreator;

import be.evletor.mivb.mobile.disruption.ItineraryDisruption;

import java.util.ArrayList;

public class Itineraries implements Parcelable {
    /**
     * These start as empty lists, so a null response yields an empty but non-null result.
     */
    public ArrayList<Itinerary> itineraries = new ArrayList<Itinerary>();
    public ArrayList<String> messages = new ArrayList<String>();
    public ArrayList<String> warnings = new ArrayList<String>();
    public ArrayList<String> notices = new ArrayList<String>();
    public final ArrayList<ItineraryDisruption> disruptions = new ArrayList<>();

    public static final Creator<Itineraries> CREATOR = new ItineraryParcelCreator(0);

    public Itineraries(Parcel in) {
        // Only four lists travel through the parcel. disruptions is neither read nor written, so
        // an instance rebuilt from a parcel has an empty disruptions list.
        itineraries = in.readArrayList(Itinerary.class.getClassLoader());
        messages = in.createStringArrayList();
        warnings = in.createStringArrayList();
        notices = in.createStringArrayList();
    }

    public Itineraries(ItinerariesResponse itinerariesResponse) {
        if (itinerariesResponse != null) {
            this.itineraries = new ArrayList<Itinerary>();
            // getItineraries must be non-null here, unlike getMessages, which is null-checked
            // below.
            for (ItineraryResponse itineraryResponse : itinerariesResponse.getItineraries()) {
                this.itineraries.add(new Itinerary(itineraryResponse));
            }
            // The string lists take differently named response values: messages from fastest,
            // warnings from leastTransports and notices from leastWalking. A null response list is
            // stored as null.
            this.messages =  itinerariesResponse.getFastest();
            this.warnings =  itinerariesResponse.getLeastTransports();
            this.notices =  itinerariesResponse.getLeastWalking();
            if (itinerariesResponse.getMessages() != null) {
                for (ItineraryDisruptionResponse itineraryDisruptionResponse : itinerariesResponse.getMessages()) {
                    disruptions.add(new ItineraryDisruption(itineraryDisruptionResponse));
                }
            }
        }
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(itineraries);
        dest.writeStringList(messages);
        dest.writeStringList(warnings);
        dest.writeStringList(notices);
    }
}
