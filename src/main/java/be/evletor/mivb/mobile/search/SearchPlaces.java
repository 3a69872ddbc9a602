/*
 * Keeps place search results in three ranked lists, filled either from a Parcel or by wrapping
 * each PlaceResponse of a SearchPlacesDto in a new Place. Both directions use the same order:
 * primary, secondary, tertiary.
 */
package be.evletor.mivb.mobile.search;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Place;

import app.itinerary2.PlaceResponse;

import dto.SearchPlacesDto;

import java.util.ArrayList;

public class SearchPlaces implements Parcelable {

    public final ArrayList primaryPlaces;
    public final ArrayList secondaryPlaces;
    public final ArrayList tertiaryPlaces;

    public SearchPlaces(Parcel in) {
        // Each element is read with the class loader of Place; the three reads must stay in the
        // order writeToParcel writes them.
        this.primaryPlaces = in.readArrayList(Place.class.getClassLoader());
        this.secondaryPlaces = in.readArrayList(Place.class.getClassLoader());
        this.tertiaryPlaces = in.readArrayList(Place.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.primaryPlaces);
        dest.writeList(this.secondaryPlaces);
        dest.writeList(this.tertiaryPlaces);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<SearchPlaces> CREATOR = new ParcelCreatorFactory(22);

    /**
     * searchPlaces is dereferenced at once, so a null argument fails here; Search calls this only
     * when its DTO's places are non-null.
     */
    public SearchPlaces(SearchPlacesDto searchPlaces) {
        this.primaryPlaces = new ArrayList<>();
        // Each null tier becomes an empty list: one primary response with null other tiers gives
        // sizes 1, 0 and 0.
        if(searchPlaces.getPrimaryPlaces() != null) {
            for (PlaceResponse p : searchPlaces.getPrimaryPlaces()) {
                this.primaryPlaces.add(new Place(p));
            }
        }
        this.secondaryPlaces = new ArrayList<>();
        if(searchPlaces.getSecondaryPlaces() != null) {
            for (PlaceResponse p : searchPlaces.getSecondaryPlaces()) {
                this.secondaryPlaces.add(new Place(p));
            }
        }
        this.tertiaryPlaces = new ArrayList<>();
        if(searchPlaces.getTertiaryPlaces() != null) {
            for (PlaceResponse p : searchPlaces.getTertiaryPlaces()) {
                this.tertiaryPlaces.add(new Place(p));
            }
        }
    }
}
