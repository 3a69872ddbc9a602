/*
 * Base stop model with an id, name, coordinates, line, operator, direction and two departure
 * lists. It extends BaseObservable for data binding and implements Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. nextDepartures is
 * not written to the parcel, so a recreated stop starts with an empty list.
 */
package be.evletor.mivb.mobile.model.stop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorNextDeparture;
import be.evletor.mivb.mobile.model.stop.network.StopNextDeparture;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;
import java.util.List;

public class BaseStop extends BaseObservable implements Parcelable {

    protected String id;

    protected String name;

    protected LatLng latLng;

    /**
     * Starts empty so getters return a list before any data is loaded; the Parcel constructor
     * replaces it with whatever was parceled.
     */
    protected ParcelableList<OtherOperatorNextDeparture> otherOperatorDepartures = new ParcelableList<>();

    /**
     * Not parceled, so this initializer is the only value a stop rebuilt from a Parcel gets.
     */
    protected List<StopNextDeparture> nextDepartures = new ArrayList<>();

    protected Line line;

    protected String operator;
    protected String direction;

    /**
     * Lets Android recreate a BaseStop from a Parcel; subclasses declare their own CREATOR so they
     * are rebuilt as their own type.
     */
    public static final Creator<BaseStop> CREATOR = new Creator<BaseStop>() {
        @Override
        public BaseStop createFromParcel(Parcel in) {
            return new BaseStop(in);
        }

        @Override
        public BaseStop[] newArray(int size) {
            return new BaseStop[size];
        }
    };

    /**
     * Fields are read in the exact order writeToParcel writes them: id, name, latLng, line,
     * operator, direction, otherOperatorDepartures. A null parcel leaves every field at its
     * initializer value.
     */
    protected BaseStop(Parcel parcel) {
        if (parcel != null) {
            this.id = parcel.readString();
            this.name = parcel.readString();
            this.latLng = parcel.readParcelable(LatLng.class.getClassLoader());
            this.line = parcel.readParcelable(Line.class.getClassLoader());
            this.operator = parcel.readString();
            this.direction = parcel.readString();
            // Read with the element class's loader while the written object is the list itself;
            // the loader passed here must be able to load both.
            this.otherOperatorDepartures = parcel.readParcelable(OtherOperatorNextDeparture.class.getClassLoader());
        }
    }

    public String getDirection() {
        return this.direction;
    }

    public String getId() {
        return this.id;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public Line getLine() {
        return this.line;
    }

    public String getName() {
        return this.name;
    }

    public List<StopNextDeparture> getNextDepartures() {
        return this.nextDepartures;
    }

    public ParcelableList<OtherOperatorNextDeparture> getOtherOperatorDepartures() {
        return this.otherOperatorDepartures;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing, so that stop cannot be read back from it.
        if (dest != null) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeParcelable(this.latLng, flags);
            dest.writeParcelable(this.line, flags);
            dest.writeString(this.operator);
            dest.writeString(this.direction);
            dest.writeParcelable(this.otherOperatorDepartures, flags);
        }
    }

    /**
     * Leaves every field at its initializer; subclasses call it implicitly before filling fields
     * from their own sources.
     */
    public BaseStop() {

    }
}
