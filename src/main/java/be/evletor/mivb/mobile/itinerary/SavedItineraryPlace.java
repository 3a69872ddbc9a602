/*
 * Parcelable copy of a chosen place for saved searches, holding a name, address, type and
 * coordinates. It is built either from a server response or from an app Place, and the Place path
 * also normalises the type through PlaceTypeDefinition.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;

import app.itinerary2.ItineraryParcelCreator;

import app.itinerary.data.SaveItineraryPlaceResponse;

public class SavedItineraryPlace implements Parcelable {

    public final String name;

    public String type;

    public final String address;

    public final LatLng location;

    public static final Parcelable.Creator<SavedItineraryPlace> CREATOR = new ItineraryParcelCreator(6);

    public SavedItineraryPlace(SaveItineraryPlaceResponse place) {
        this.name = place.getId();
        this.address = place.getName();
        this.type = place.getType();
        this.location = new LatLng(place.getLocationResponse());
    }

    public SavedItineraryPlace(Place place) {
        // name is taken from the place's address field and address from its getName(). In the
        // response constructor, name gets the id and address gets the name.
        this.name = place.address;
        this.address = place.getName();
        this.type = place.type;
        this.location = place.location;

        // Known types are reduced to MIVB_STOP, MIVB_STOP_AREA or PLACE. A type not found in
        // typeByKey stays as given.
        PlaceTypeDefinition placeTypeDef = (PlaceTypeDefinition) PlaceTypeDefinition.typeByKey.get(place.type);

        if (placeTypeDef != null) {
            // The outer check groups the two stop definitions. Any other definition found in
            // typeByKey becomes the plain string PLACE.
            if (placeTypeDef.equals(PlaceTypeDefinition.MIVB_STOP) || placeTypeDef.equals(PlaceTypeDefinition.MIVB_STOP_AREA)) {
                if (placeTypeDef.equals(PlaceTypeDefinition.MIVB_STOP)) {
                    this.type = "MIVB_STOP";
                } else if (placeTypeDef.equals(PlaceTypeDefinition.MIVB_STOP_AREA)) {
                    this.type = "MIVB_STOP_AREA";
                }
            } else {
                this.type = "PLACE";
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.type);
        dest.writeParcelable(this.location, flags);
    }

    public SavedItineraryPlace(final Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.type = in.readString();
        this.location = in.readParcelable(LatLng.class.getClassLoader());
    }
}
