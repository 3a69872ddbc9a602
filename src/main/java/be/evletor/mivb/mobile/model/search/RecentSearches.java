/*
 * Turns a recent-searches network response into two lists of Place, the top recent searches and
 * the plain recent searches, and carries them between Android components as a Parcelable. Both
 * lists start empty and are replaced by mapped lists only when a response is given. They are
 * written to and read from a Parcel in the same fixed order.
 */
package be.evletor.mivb.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.search.network.RecentSearchesResponse;
import be.evletor.mivb.mobile.mapper.PlaceListMapper;

import java.util.ArrayList;
import java.util.List;

public class RecentSearches implements Parcelable {

    /**
     * Both lists start empty, so a null response leaves both getters returning empty lists rather
     * than null.
     */
    private List<Place> topRecentSearches = new ArrayList<>();
    private List<Place> recentSearches = new ArrayList<>();

    public RecentSearches(final RecentSearchesResponse response) {
        if (response != null) {
            final PlaceListMapper mapper = new PlaceListMapper();
            topRecentSearches = mapper.toPlaces(response.getTopRecentSearches());
            recentSearches = mapper.toPlaces(response.getRecentSearches());
        }
    }

    public List<Place> getRecentSearches() {
        return recentSearches;
    }

    public List<Place> getTopRecentSearches() {
        return topRecentSearches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(topRecentSearches);
        dest.writeTypedList(recentSearches);
    }

    /**
     * Reads the top list first and the recent list second, matching writeToParcel; swapping either
     * side would put each list into the other's field.
     */
    protected RecentSearches(final Parcel in) {
        topRecentSearches = in.createTypedArrayList(Place.CREATOR);
        recentSearches = in.createTypedArrayList(Place.CREATOR);
    }

    public static final Parcelable.Creator<RecentSearches> CREATOR = new Parcelable.Creator<RecentSearches>() {
        @Override
        public RecentSearches createFromParcel(final Parcel source) {
            return new RecentSearches(source);
        }

        @Override
        public RecentSearches[] newArray(final int size) {
            return new RecentSearches[size];
        }
    };
}
