/*
 * Wraps the line and place results of one search, turning each part of a SearchDto into
 * SearchLines and SearchPlaces and writing both into a Parcel, lines first.
 */
package be.evletor.mivb.mobile.search;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import dto.SearchDto;

public class Search implements Parcelable {

    public SearchLines lines;

    public SearchPlaces places;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.lines, flags);
        dest.writeParcelable(this.places, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Search> CREATOR = new ParcelCreatorFactory(20);

    public Search(SearchDto search) {
        // A null DTO, or a null part of it, leaves the matching field null, so code that reads
        // lines or places must allow for null.
        if(search != null) {
            if (search.getLines() != null) {
                this.lines = new SearchLines(search.getLines());
            }
            if (search.getPlaces() != null) {
                this.places = new SearchPlaces(search.getPlaces());
            }
        }
    }

    public Search() {}
}
