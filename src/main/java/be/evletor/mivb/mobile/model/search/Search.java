/*
 * Wraps a search response as a pair of line results and place results that can be passed in a
 * Parcel. Each part is built only when the response holds it, so either may be null. The Parcel
 * carries lines before places.
 */
package be.evletor.mivb.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.search.network.SearchResponse;

public class Search implements Parcelable {
    private SearchLines lines;
    private SearchPlaces places;

    /**
     * A null response, or a response missing a part, leaves that field null, so callers of
     * getPlaces must allow for null.
     */
    public Search(final SearchResponse searchResponse) {
        if (searchResponse != null) {
            lines = searchResponse.getLines() != null ? new SearchLines(searchResponse.getLines()) : null;
            places = searchResponse.getPlaces() != null ? new SearchPlaces(searchResponse.getPlaces()) : null;
        }
    }

    public SearchPlaces getPlaces() {
        return places;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.lines, flags);
        dest.writeParcelable(this.places, flags);
    }

    /**
     * Reads lines then places, each with its own class's loader, in the same order writeToParcel
     * uses.
     */
    private Search(final Parcel in) {
        this.lines = in.readParcelable(SearchLines.class.getClassLoader());
        this.places = in.readParcelable(SearchPlaces.class.getClassLoader());
    }

    public static final Parcelable.Creator<Search> CREATOR = new Parcelable.Creator<Search>() {
        @Override
        public Search createFromParcel(final Parcel source) {
            return new Search(source);
        }

        @Override
        public Search[] newArray(final int size) {
            return new Search[size];
        }
    };
}
