/*
 * Converts the place part of a search response into three lists of Place, for stop areas, points
 * of interest and places, and moves them through a Parcel. The constructor fills all three from
 * the response. The getters fall back to a fresh empty list when a field is null, which can only
 * happen after reading from a Parcel.
 */
package be.evletor.mivb.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.place.network.PlaceResponse;
import be.evletor.mivb.mobile.model.search.network.SearchPlacesResponse;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

public class SearchPlaces implements Parcelable {
    private final ParcelableList<Place> stopAreas;
    private final ParcelableList<Place> gPois;
    private final ParcelableList<Place> gPlaceResponses;

    /**
     * No null checks are needed here because the SearchPlacesResponse getters already return an
     * empty list for a missing key; a response with only STOPAREAS gives one filled list and two
     * empty ones.
     */
    public SearchPlaces(final SearchPlacesResponse searchPlacesResponse) {
        stopAreas = new ParcelableList<>();
        for (final PlaceResponse placeResponse : searchPlacesResponse.getStopAreas()) {
            stopAreas.add(new Place(placeResponse));
        }
        gPois = new ParcelableList<>();
        for (final PlaceResponse placeResponse : searchPlacesResponse.getGPois()) {
            gPois.add(new Place(placeResponse));
        }
        gPlaceResponses = new ParcelableList<>();
        for (final PlaceResponse placeResponse : searchPlacesResponse.getGPlaces()) {
            gPlaceResponses.add(new Place(placeResponse));
        }
    }

    /**
     * The fallback list is created anew on each call and not stored, so items added to it are
     * lost.
     */
    public ParcelableList<Place> getGPlaces() {
        return gPlaceResponses == null ? new ParcelableList<>() : gPlaceResponses;
    }

    public ParcelableList<Place> getGPois() {
        return gPois == null ? new ParcelableList<>() : gPois;
    }

    public ParcelableList<Place> getStopAreas() {
        return stopAreas == null ? new ParcelableList<>() : stopAreas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.stopAreas, flags);
        dest.writeParcelable(this.gPois, flags);
        dest.writeParcelable(this.gPlaceResponses, flags);
    }

    /**
     * The read order must match writeToParcel: stop areas, then points of interest, then places.
     */
    private SearchPlaces(final Parcel in) {
        this.stopAreas = in.readParcelable(Place.class.getClassLoader());
        this.gPois = in.readParcelable(Place.class.getClassLoader());
        this.gPlaceResponses = in.readParcelable(Place.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchPlaces> CREATOR = new Parcelable.Creator<SearchPlaces>() {
        @Override
        public SearchPlaces createFromParcel(final Parcel source) {
            return new SearchPlaces(source);
        }

        @Override
        public SearchPlaces[] newArray(final int size) {
            return new SearchPlaces[size];
        }
    };
}
