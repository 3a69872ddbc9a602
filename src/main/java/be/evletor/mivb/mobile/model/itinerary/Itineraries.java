/*
 * Holds the result of one itinerary search: the converted itineraries, three ranking lists of
 * strings and the disruption messages. It is built either from the network response or, through
 * CREATOR, from a Parcel. writeToParcel and the private Parcel constructor must agree on field
 * order. Each list starts out empty, so an instance made from a null response still returns
 * non-null, empty collections.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.model.disruption.network.response.ItineraryDisruptionResponse;
import be.evletor.mivb.mobile.model.itinerary.network.response.ItinerariesResponse;
import be.evletor.mivb.mobile.model.itinerary.network.response.ItineraryResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;

/**
 * Wrapper for the list of itineraries resulting from the user's search,
 * together with the fastest / least transports / least walking rankings and the disruption messages.
 */
public class Itineraries implements Parcelable{
    /**
     * Android calls this to rebuild an instance from a parcel. It delegates to the private Parcel
     * constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<Itineraries> CREATOR = new Creator<Itineraries>() {
        @Override
        public Itineraries createFromParcel(Parcel source) {
            return new Itineraries(source);
        }

        @Override
        public Itineraries[] newArray(int size) {
            return new Itineraries[size];
        }
    };
    /**
     * Not final because both non-default constructors replace it. The empty default only survives
     * when the response is null.
     */
    private ParcelableList<Itinerary> itineraries = new ParcelableList<Itinerary>();
    private ArrayList<String> fastest = new ArrayList<>();
    private ArrayList<String> leastTransports = new ArrayList<>();
    private ArrayList<String> leastWalking = new ArrayList<>();
    /**
     * Final, so neither constructor can reassign it. Restored or converted messages are appended
     * to this same instance instead.
     */
    private final ParcelableList<ItineraryDisruption> messages = new ParcelableList<>();

    public ArrayList<String> getFastest() {
        return fastest;
    }

    public ParcelableList<Itinerary> getItineraries() {
        return itineraries;
    }

    public ArrayList<String> getLeastTransports() {
        return leastTransports;
    }

    public ArrayList<String> getLeastWalking() {
        return leastWalking;
    }

    public ParcelableList<ItineraryDisruption> getMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the itineraries, then the three ranking lists, then the messages. The
        // private Parcel constructor must read them in this same order.
        dest.writeParcelable(this.itineraries, flags);
        dest.writeStringList(this.fastest);
        dest.writeStringList(this.leastTransports);
        dest.writeStringList(this.leastWalking);
        dest.writeParcelable(this.messages, flags);
    }

    /**
     * Reads mirror writeToParcel exactly: itineraries first, then fastest, least transports,
     * least walking and messages.
     */
    private Itineraries(Parcel in) {
        this.itineraries = in.readParcelable(Itinerary.class.getClassLoader());
        this.fastest = in.createStringArrayList();
        this.leastTransports = in.createStringArrayList();
        this.leastWalking = in.createStringArrayList();
        ParcelableList<ItineraryDisruption> restoredMessages = in.readParcelable(ItineraryDisruption.class.getClassLoader());
        // Because messages is final, the entries of the restored list are copied in with addAll
        // rather than swapping the field to the restored list object.
        this.messages.addAll(restoredMessages);
    }

    public Itineraries(ItinerariesResponse response) {
        // With a null response nothing below runs, so all five collections keep their empty
        // defaults.
        if(response != null) {
            this.itineraries = new ParcelableList<>();
            // Each response itinerary becomes an Itinerary in the same order, so positions match
            // the response.
            for (ItineraryResponse itineraryResponse : response.getItineraries()) {
                this.itineraries.add(new Itinerary(itineraryResponse));
            }

            // The three ranking lists are the response's own list objects, not copies, so a change
            // made through one is seen through the other.
            this.fastest = response.getFastest();
            this.leastTransports = response.getLeastTransports();
            this.leastWalking = response.getLeastWalking();

            // Messages are optional in the response; when absent the list simply stays empty.
            if(response.getMessages() != null) {
                for (ItineraryDisruptionResponse messageResponse : response.getMessages()) {
                    this.messages.add(new ItineraryDisruption(messageResponse));
                }
            }
        }
    }
}
