/*
 * Model of one itinerary: an id, an ItinerarySummary and an ordered list of ItineraryInstruction
 * steps. It is built from an ItineraryResponse by converting the summary and each instruction, or
 * restored from a Parcel by reading id, summary and instructions in the order writeToParcel writes
 * them.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.ItineraryInstructionResponse;
import be.evletor.mivb.mobile.model.itinerary.network.response.ItineraryResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

/**
 * A single itinerary stored as part of the results.
 */
public class Itinerary implements Parcelable{
    public static final Creator<Itinerary> CREATOR = new Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel source) {
            return new Itinerary(source);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };
    private String id;
    private ItinerarySummary itinerarySummary;
    private ParcelableList<ItineraryInstruction> instructions;

    /**
     * Leaves id, summary and instructions null. Only the instructions can be filled in afterwards,
     * through setInstructions.
     */
    public Itinerary() {

    }

    public String getId() {
        return id;
    }

    public ParcelableList<ItineraryInstruction> getInstructions() {
        return instructions;
    }

    public ItinerarySummary getItinerarySummary() {
        return itinerarySummary;
    }

    /**
     * Replaces the whole list reference; the caller's list is stored as is.
     */
    public void setInstructions(ParcelableList<ItineraryInstruction> instructions) {
        this.instructions = instructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is id, summary, instructions; the Parcel constructor reads in the same order.
        dest.writeString(this.id);
        dest.writeParcelable(this.itinerarySummary, flags);
        dest.writeParcelable(this.instructions, flags);
    }

    /**
     * Converts each instruction response in order, so instruction positions match the response.
     */
    public Itinerary(ItineraryResponse response) {
        this.id = response.getId();
        this.itinerarySummary = new ItinerarySummary(response.getItinerarySummary());
        this.instructions = new ParcelableList<>();
        for(ItineraryInstructionResponse instructionResponse : response.getInstructions()) {
            this.instructions.add(new ItineraryInstruction(instructionResponse));
        }
    }

    /**
     * Package-private, used by CREATOR. Nested values are read with the class loader of their own
     * types.
     */
    Itinerary(Parcel in) {
        this.id = in.readString();
        this.itinerarySummary = in.readParcelable(ItinerarySummary.class.getClassLoader());
        this.instructions = in.readParcelable(ItineraryInstruction.class.getClassLoader());
    }
}
