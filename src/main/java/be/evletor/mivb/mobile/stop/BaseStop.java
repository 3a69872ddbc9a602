/*
 * Parcelable base model for a stop: ids, names, location, one line, a direction, and two departure
 * lists. writeToParcel and the Parcel constructor mirror each other field by field, so their
 * orders must change together. nextDepartures is not part of that round trip and comes back as the
 * empty list set by its initializer. Both sides do nothing when handed a null parcel.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelCreator;

public class BaseStop extends BaseModel implements Parcelable {
    public static final Parcelable.Creator<BaseStop> CREATOR = new ParcelCreator(1);
    public String direction;
    public LatLng location;
    public Line line;
    public String name;
    /**
     * Initialized here so that code adding to it never meets null, including after the parcel
     * constructor runs.
     */
    public ArrayList<OtherOperatorNextDeparture> otherOperatorDepartures = new ArrayList<>();
    public String shortName;
    public String stopId;
    public List<StopNextDeparture> nextDepartures = new ArrayList<>();

    public BaseStop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(stopId);
            parcel.writeString(name);
            parcel.writeParcelable(location, flags);
            parcel.writeParcelable(line, flags);
            parcel.writeString(shortName);
            parcel.writeString(direction);
            // Written last, so it must also be read last. writeList records each element's class
            // along with its value.
            parcel.writeList(otherOperatorDepartures);
        }
    }

    public BaseStop(Parcel in) {
        super();
        // Reset before reading because readList appends to the list it is given instead of
        // replacing it.
        otherOperatorDepartures = new ArrayList<>();
        if (in != null) {
            stopId = in.readString();
            name = in.readString();
            location = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
            line = (Line) in.readParcelable(Line.class.getClassLoader());
            shortName = in.readString();
            direction = in.readString();
            in.readList(otherOperatorDepartures, OtherOperatorNextDeparture.class.getClassLoader());
        }
    }
}
