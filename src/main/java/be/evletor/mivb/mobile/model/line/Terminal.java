/*
 * A line terminal, made of an id and a name, that can travel through Android Parcels. It is
 * created from plain values, a TerminalRequest or a TerminalResponse, or rebuilt from a Parcel
 * through CREATOR.
 */
package be.evletor.mivb.mobile.model.line;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.network.request.TerminalRequest;
import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;

public class Terminal implements Parcelable {

    private String id;
    private String name;

    public static final Parcelable.Creator<Terminal> CREATOR = new Parcelable.Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel source) {
            return new Terminal(source);
        }

        @Override
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }
    };

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Writes id and then name; the private Parcel constructor must read them back in the same
     * order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeString(this.id);
        destination.writeString(this.name);
    }

    public Terminal(String id, String name) {
        this.id = id;

        this.name = name;
    }

    private Terminal(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
    }

    /**
     * Unlike the response constructor, this one dereferences the request without a null check.
     */
    public Terminal(TerminalRequest request) {
        this.id = request.getId();
        this.name = request.getName();
    }

    /**
     * A null response yields a terminal whose id and name are null.
     */
    public Terminal(TerminalResponse response) {
        if (response != null) {
            this.id = response.getId();
            this.name = response.getName();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
