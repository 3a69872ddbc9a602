/*
 * Rebuilds search models from a Parcel, with one creator instance per kind. RecentSearches and
 * Search are filled here, while SearchLines and SearchPlaces read themselves in their own
 * constructors.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.search.RecentSearches;
import be.evletor.mivb.mobile.search.Search;
import be.evletor.mivb.mobile.search.SearchLines;
import be.evletor.mivb.mobile.search.SearchPlaces;

/**
 * Parcelable.Creator shared by the search models, chosen by kind: 19 RecentSearches, 20 Search,
 * 21 SearchLines, 22 SearchPlaces. Each reads the fields in the order its writeToParcel writes them.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    private final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 19: {
                RecentSearches recent = new RecentSearches();
                // Both lists use Place.CREATOR, and the line searches are read first, so the
                // writer must write them first too.
                recent.lineSearches = in.createTypedArrayList(Place.CREATOR);
                recent.placeSearches = in.createTypedArrayList(Place.CREATOR);
                return recent;
            }
            case 20: {
                Search search = new Search();
                // lines and places are nested Parcelables, each read with its own class loader in
                // the order they were written.
                search.lines = in.readParcelable(SearchLines.class.getClassLoader());
                search.places = in.readParcelable(SearchPlaces.class.getClassLoader());
                return search;
            }
            case 21:
                return new SearchLines(in);
            // Any kind other than 19, 20 or 21 builds SearchPlaces, so kind 22 and an unknown kind
            // give the same result.
            default:
                return new SearchPlaces(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new RecentSearches[size];
            case 20:
                return new Search[size];
            case 21:
                return new SearchLines[size];
            default:
                return new SearchPlaces[size];
        }
    }
}
