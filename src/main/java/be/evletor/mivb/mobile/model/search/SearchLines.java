/*
 * Converts the line part of a search response into three lists of Line, one each for metro, tram
 * and bus, and writes them to a Parcel. The constructor always creates all three lists, so a
 * category missing from the response ends up empty rather than null. The Parcel holds the lists in
 * the order metros, trams, buses.
 */
package be.evletor.mivb.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.search.network.SearchLinesResponse;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

public class SearchLines implements Parcelable {
    private final ParcelableList<Line> metros;
    private final ParcelableList<Line> trams;
    private final ParcelableList<Line> buses;

    /**
     * Each category is null-checked before its loop because the response getters return the raw
     * deserialized field, which is null when the key is absent; for example, a response with only
     * METRO and BUS gives an empty trams list.
     */
    public SearchLines(final SearchLinesResponse searchLinesResponse) {
        this.metros = new ParcelableList<>();
        if (searchLinesResponse.getMetros() != null) {
            for (final LineResponse lineResponse : searchLinesResponse.getMetros()) {
                this.metros.add(new Line(lineResponse));
            }
        }
        this.trams = new ParcelableList<>();
        if (searchLinesResponse.getTrams() != null) {
            for (final LineResponse lineResponse : searchLinesResponse.getTrams()) {
                this.trams.add(new Line(lineResponse));
            }
        }
        this.buses = new ParcelableList<>();
        if (searchLinesResponse.getBuses() != null) {
            for (final LineResponse lineResponse : searchLinesResponse.getBuses()) {
                this.buses.add(new Line(lineResponse));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.metros, flags);
        dest.writeParcelable(this.trams, flags);
        dest.writeParcelable(this.buses, flags);
    }

    /**
     * Reads back in the order metros, trams, buses to match writeToParcel, passing the Line class
     * loader to each readParcelable.
     */
    private SearchLines(final Parcel in) {
        this.metros = in.readParcelable(Line.class.getClassLoader());
        this.trams = in.readParcelable(Line.class.getClassLoader());
        this.buses = in.readParcelable(Line.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchLines> CREATOR = new Parcelable.Creator<SearchLines>() {
        @Override
        public SearchLines createFromParcel(final Parcel source) {
            return new SearchLines(source);
        }

        @Override
        public SearchLines[] newArray(final int size) {
            return new SearchLines[size];
        }
    };
}
