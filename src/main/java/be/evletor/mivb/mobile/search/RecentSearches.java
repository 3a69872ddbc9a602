/*
 * Holds two lists of recent searches, built from a RecentSearchesDto through
 * PlaceMapper.toPlaceList and written to an Android Parcel as typed lists. The write order,
 * lineSearches first and placeSearches second, is the order a reader of that parcel has to follow.
 */
package be.evletor.mivb.mobile.search;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.address.PlaceMapper;

import dto.RecentSearchesDto;

import java.util.ArrayList;

public class RecentSearches implements Parcelable {

    public ArrayList lineSearches;

    public ArrayList placeSearches;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lineSearches);
        dest.writeTypedList(this.placeSearches);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<RecentSearches> CREATOR = new ParcelCreatorFactory(19);

    public RecentSearches(RecentSearchesDto recentSearches) {
        // Both lists start empty, so a null DTO gives two empty lists, not nulls; the no-argument
        // constructor below leaves both fields null instead.
        this.lineSearches = new ArrayList<>();
        this.placeSearches = new ArrayList<>();
        if(recentSearches != null) {
            new PlaceMapper();
            // Line searches go through the same toPlaceList call as place searches.
            this.lineSearches = PlaceMapper.toPlaceList(recentSearches.getLineSearches());
            this.placeSearches = PlaceMapper.toPlaceList(recentSearches.getPlaceSearches());
        }
    }

    public RecentSearches() {}
}
