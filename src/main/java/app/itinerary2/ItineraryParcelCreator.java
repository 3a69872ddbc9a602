/*
 * A single Parcelable.Creator class that serves nine itinerary-related types, chosen by an int
 * type code. createFromParcel and newArray switch on the same code, so each code must map to the
 * same class in both. Most types rebuild themselves through a Parcel constructor. Place is the
 * exception and is read field by field here.
 */
package app.itinerary2;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.itinerary.Itineraries;
import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.itinerary.ItinerarySummary;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.itinerary.SavedItinerary;
import be.evletor.mivb.mobile.itinerary.SavedItineraryPlace;
import be.evletor.mivb.mobile.itinerary.SavedItinerarySearch;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.line.Line;

import java.util.ArrayList;

public final class ItineraryParcelCreator implements Parcelable.Creator {
    /**
     * Codes 0–7 map to Itineraries, Itinerary, ItineraryInstruction, ItinerarySummary, Place,
     * SavedItinerary, SavedItineraryPlace and SavedItinerarySearch. Any other value maps to Step.
     */
    public final int type;

    public ItineraryParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 0: {
                return new Itineraries(in);
            }

            case 1: {
                return new Itinerary(in);
            }

            case 2: {
                return new ItineraryInstruction(in);
            }

            case 3: {
                return new ItinerarySummary(in);
            }

            case 4: {
                Place place = new Place(0);
                ArrayList lines = new ArrayList();

                // The reads must follow the exact order in which the Place was written. A change
                // on either side shifts every later field.
                place.name = in.readString();
                place.type = in.readString();
                place.address = in.readString();
                place.location = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
                place.code = in.readString();
                // readValue can return null, so distance may be null.
                place.distance = (Double) in.readValue(Double.class.getClassLoader());
                // favorite comes from a byte and accessible from an int. In both, any nonzero
                // value means true.
                place.favorite = in.readByte() != 0;
                place.details = in.readString();
                // Lines are read into a fresh list and only assigned to place.lines at the end.
                in.readList(lines, Line.class.getClassLoader());
                place.position = in.readInt();
                place.accessible = in.readInt() != 0;
                place.tags = in.createStringArrayList();
                ClassLoader classLoader = Disruption.class.getClassLoader();
                // readList adds into the existing list, so this depends on place.disruptions
                // already being non-null after new Place(0).
                in.readList(place.disruptions, classLoader);
                place.lines = lines;

                return place;
            }

            case 5: {
                return new SavedItinerary(in);
            }

            case 6: {
                return new SavedItineraryPlace(in);
            }

            case 7: {
                return new SavedItinerarySearch(in);
            }

            default: {
                return new Step(in);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array element type must match the class createFromParcel returns for the same code.
        switch (type) {
            case 0/*Itineraries*/: {
                return new Itineraries[size];
            }
            case 1: {
                return new Itinerary[size];
            }
            case 2: {
                return new ItineraryInstruction[size];
            }
            case 3: {
                return new ItinerarySummary[size];
            }
            case 4: {
                return new Place[size];
            }
            case 5: {
                return new SavedItinerary[size];
            }
            case 6: {
                return new SavedItineraryPlace[size];
            }
            case 7: {
                return new SavedItinerarySearch[size];
            }
            default: {
                return new Step[size];
            }
        }
    }

}
