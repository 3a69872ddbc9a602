/*
 * Favorite line identified by line id and direction, made Parcelable so it can be passed between
 * Android components. It is built from raw values, from a LineFavoriteResponse, or rebuilt from a
 * Parcel through CREATOR, with the write and read sides both handling lineID first and direction
 * second.
 */
package be.evletor.mivb.mobile.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.network.response.LineFavoriteResponse;

public class LineFavorite implements Parcelable {
    private final String lineID;
    private final String direction;

    public String getDirection() {
        return direction;
    }

    public String getLineID() {
        return lineID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lineID);
        dest.writeString(this.direction);
    }


    public LineFavorite(String lineID, String direction) {
        this.lineID = lineID;
        this.direction = direction;
    }

    /**
     * A null direction in the response falls back to TERMINAL_A, so a line whose direction is
     * missing becomes a favorite toward TERMINAL_A instead of carrying null.
     */
    public LineFavorite(LineFavoriteResponse fromResponse) {
        this.direction = fromResponse.getLine().getDirection() == null ? "TERMINAL_A" :
                                 fromResponse.getLine()
                                         .getDirection();
        this.lineID = fromResponse.getLine().getId();
    }


    /**
     * Must read in writeToParcel's order, lineID first and then direction, or the two values swap.
     */
    private LineFavorite(Parcel in) {
        this.lineID = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<LineFavorite> CREATOR = new Creator<LineFavorite>() {
        @Override
        public LineFavorite createFromParcel(Parcel source) {
            return new LineFavorite(source);
        }

        @Override
        public LineFavorite[] newArray(int size) {
            return new LineFavorite[size];
        }
    };
}
