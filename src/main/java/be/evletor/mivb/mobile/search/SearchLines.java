/*
 * Keeps line search results in three ranked lists, filled either from a Parcel or by mapping each
 * LineResponse of a SearchLinesDto through LineMappersKt.toLineDetail. The Parcel constructor
 * reads the lists in the same order writeToParcel writes them: primary, secondary, tertiary.
 */
package be.evletor.mivb.mobile.search;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import api.LineMappersKt;
import api.LineResponse;

import be.evletor.mivb.mobile.line.Line;

import dto.SearchLinesDto;

import java.util.ArrayList;

public class SearchLines implements Parcelable {

    public final ArrayList primaryLines;
    public final ArrayList secondaryLines;
    public final ArrayList tertiaryLines;

    public SearchLines(Parcel in) {
        // Elements are read with the class loader of Line; changing the read order here without
        // changing writeToParcel would put entries into the wrong tier.
        this.primaryLines = in.readArrayList(Line.class.getClassLoader());
        this.secondaryLines = in.readArrayList(Line.class.getClassLoader());
        this.tertiaryLines = in.readArrayList(Line.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.primaryLines);
        dest.writeList(this.secondaryLines);
        dest.writeList(this.tertiaryLines);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<SearchLines> CREATOR = new ParcelCreatorFactory(21);

    /**
     * searchLines is dereferenced with no null check, so it must not be null; Search calls this
     * only when its DTO has lines.
     */
    public SearchLines(SearchLinesDto searchLines) {
        this.primaryLines = new ArrayList<>();
        // A null tier in the DTO gives an empty list, never null: two primary responses with null
        // secondary and tertiary tiers give sizes 2, 0 and 0.
        if(searchLines.getPrimaryLines() != null) {
            for (LineResponse l : searchLines.getPrimaryLines()) {
                this.primaryLines.add(LineMappersKt.toLineDetail(l));
            }
        }
        this.secondaryLines = new ArrayList<>();
        if(searchLines.getSecondaryLines() != null) {
            for (LineResponse l : searchLines.getSecondaryLines()) {
                this.secondaryLines.add(LineMappersKt.toLineDetail(l));
            }
        }
        this.tertiaryLines = new ArrayList<>();
        if(searchLines.getTertiaryLines() != null) {
            for (LineResponse l : searchLines.getTertiaryLines()) {
                this.tertiaryLines.add(LineMappersKt.toLineDetail(l));
            }
        }
    }
}
