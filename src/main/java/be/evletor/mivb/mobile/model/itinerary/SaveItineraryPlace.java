/*
 * Stores one end of a saved itinerary search: id, name, type and coordinates. It is made from a
 * front-end Place, a backend response or a Parcel, and converts back to a Place with toPlace. The
 * Place constructor rewrites the type into an enum name when PlaceTypeDefinition recognises it.
 * The other two constructors keep the type string exactly as they receive it.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.SaveItineraryPlaceResponse;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.place.PlaceTypeDefinition;

/**
 * Model for Place entities associated with the save itineraries
 */
public class SaveItineraryPlace implements Parcelable {

    /**
     * Parcelable creator, used to construct instances of the class from parcels.
     * Responsible for constructing {@link SaveItineraryPlace} instances from {@link Parcel} objects.
     */
    public static final Parcelable.Creator<SaveItineraryPlace> CREATOR = new Parcelable.Creator<SaveItineraryPlace>() {
        @Override
        public SaveItineraryPlace createFromParcel(Parcel parcel) {
            return new SaveItineraryPlace(parcel);
        }

        @Override
        public SaveItineraryPlace[] newArray(int i) {
            return new SaveItineraryPlace[i];
        }
    };
    /**
     * The id comes from the Place's reference, and toPlace passes it back as the third argument.
     */
    private final String id;
    private final String name;
    private final LatLng latLng;
    /**
     * Not final because the Place constructor may overwrite it after its first assignment.
     */
    private String type;

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Arguments go in the order name, type, id, latLng, which differs from the field order.
     */
    public Place toPlace() {
        return new Place(name, type, id, latLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is id, name, type, latLng; the private Parcel constructor reads in the same order.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        parcel.writeParcelable(this.latLng, i);
    }

    /**
     * Parameterized constructor.
     *
     * @param place   Frontend place object.
     */
    public SaveItineraryPlace(Place place) {
        this.id = place.getReference();
        this.name = place.getName();
        this.type = place.getType();
        this.latLng = place.getLatLng();
        // An unrecognised type (null result) returns early and keeps the Place's raw type string.
        PlaceTypeDefinition placeTypeDefinition = PlaceTypeDefinition.parse(place.getType());

        if (placeTypeDefinition == null) {
            return;
        }

        // Any type that is not an MIVB stop collapses to the PLACE name. A type parsed as
        // MIVB_STOP or MIVB_STOP_AREA is stored as that enum's name. Any other stop kind keeps the
        // raw type.
        if (!placeTypeDefinition.isMIVBStop()) {
            this.type = PlaceTypeDefinition.PLACE.name();
        } else {
            if (placeTypeDefinition.equals(PlaceTypeDefinition.MIVB_STOP)) {
                this.type = PlaceTypeDefinition.MIVB_STOP.name();
            } else if (placeTypeDefinition.equals(PlaceTypeDefinition.MIVB_STOP_AREA)) {
                this.type = PlaceTypeDefinition.MIVB_STOP_AREA.name();
            }
        }
    }

    /**
     * Parameterized constructor.
     *
     * @param saveItineraryPlaceResponse SaveItineraryPlaceResponse arrived from the backend.
     */
    public SaveItineraryPlace(SaveItineraryPlaceResponse saveItineraryPlaceResponse) {
        this.id = saveItineraryPlaceResponse.getId();
        this.name = saveItineraryPlaceResponse.getName();
        this.type = saveItineraryPlaceResponse.getType();
        // The response's coordinates are wrapped in a new LatLng built from them.
        this.latLng = new LatLng(saveItineraryPlaceResponse.getLatLng());
    }

    /**
     * Parameterized private constructor for CREATOR.
     *
     * @param parcel Parcel
     */
    private SaveItineraryPlace(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.type = parcel.readString();
        this.latLng = parcel.readParcelable(LatLng.class.getClassLoader());
    }
}
