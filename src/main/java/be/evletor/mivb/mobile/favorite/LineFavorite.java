/*
 * A favorite line with its terminals, display strings, accessibility and operator, built from
 * values, from a FavoriteLineResponse or from a Parcel. writeToParcel and the Parcel constructor
 * mirror each other field by field, and CREATOR rebuilds instances through that constructor.
 */
package be.evletor.mivb.mobile.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.OperatorDefinition;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.line.Terminal;

import response.FavoriteLineResponse;

public class LineFavorite implements Parcelable {

    public static final Parcelable.Creator<LineFavorite> CREATOR = new Parcelable.Creator<LineFavorite>() {
        @Override
        public LineFavorite createFromParcel(Parcel in) {
            return new LineFavorite(in);
        }

        @Override
        public LineFavorite[] newArray(int size) {
            return new LineFavorite[size];
        }
    };

    public final String lineId;
    public String name;
    public Terminal terminalA;
    public Terminal terminalB;
    public String headsign;
    public String shortName;
    public final String alias;
    public PMR accessibility;
    public OperatorDefinition operator;

    public LineFavorite(String lineId, String name, Terminal terminalA, Terminal terminalB, String headsign, String shortName, String alias, PMR accessibility, OperatorDefinition operator) {
        this.lineId = lineId;
        this.name = name;
        this.terminalA = terminalA;
        this.terminalB = terminalB;
        this.headsign = headsign;
        this.shortName = shortName;
        this.alias = alias;
        this.accessibility = accessibility;
        this.operator = operator;
    }

    /**
     * Leaves every field except lineId and alias null. accessibility and operator must be set
     * before writeToParcel, because it calls ordinal() on both.
     */
    public LineFavorite(String lineId, String alias) {
        this.lineId = lineId;
        this.alias = alias;
    }

    public LineFavorite(FavoriteLineResponse favoriteLineResponse) {
        // Every field is read from the nested line: name comes from its mode, headsign from its
        // front colour and shortName from its back colour.
        this.lineId = favoriteLineResponse.getLine().getId();
        this.name = favoriteLineResponse.getLine().getMode();
        this.terminalA = new Terminal(favoriteLineResponse.getLine().getTerminalA());
        this.terminalB = new Terminal(favoriteLineResponse.getLine().getTerminalB());
        this.headsign = favoriteLineResponse.getLine().getFrontColor();
        this.shortName = favoriteLineResponse.getLine().getBackColor();
        // alias falls back to "TERMINAL_B" when the line's direction is null.
        this.alias = favoriteLineResponse.getLine() != null && favoriteLineResponse.getLine().getDirection() != null ? favoriteLineResponse.getLine().getDirection() : "TERMINAL_B";
        this.accessibility = favoriteLineResponse.getLine().getPmr();
        this.operator = OperatorDefinition.fromDisplayName(favoriteLineResponse.getLine().getOperator());
    }

    public LineFavorite(Parcel in) {
        // Reads in exactly the order writeToParcel writes: lineId, name, both terminals, headsign,
        // shortName, alias, then two enum ordinals.
        lineId = in.readString();
        name = in.readString();
        terminalA = in.readParcelable(Terminal.class.getClassLoader());
        terminalB = in.readParcelable(Terminal.class.getClassLoader());
        headsign = in.readString();
        shortName = in.readString();
        alias = in.readString();
        // Enums travel as ordinals, so both sides need the same constant order. An ordinal written
        // as 2 comes back as values()[2], and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        accessibility = PMR.values()[in.readInt()];
        operator = OperatorDefinition.values()[in.readInt()];
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineId);
        dest.writeString(name);
        dest.writeParcelable(terminalA, flags);
        dest.writeParcelable(terminalB, flags);
        dest.writeString(headsign);
        dest.writeString(shortName);
        dest.writeString(alias);
        dest.writeInt(accessibility.ordinal());
        dest.writeInt(operator.ordinal());
    }
}
