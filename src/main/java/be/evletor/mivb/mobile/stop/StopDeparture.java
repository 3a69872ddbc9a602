/*
 * A Parcelable view of one stop on one line with its upcoming departures, alerts and disruptions,
 * built either from a StopDepartureResponse or from an existing Stop. Both converting constructors
 * start with empty tags, disruptions and departure lists, and copy data only when the source is
 * non-null. The no-argument constructor leaves all three lists null. writeToParcel writes thirteen
 * values in a fixed order that any reader must follow, and the line field is not among them.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.line.LineDeparture;

import app.disruption2.DisruptionResponse;

import parcel.ParcelCreator;

import response.model.DepartureResponse;
import response.model.StopDepartureResponse;

import java.util.ArrayList;
import java.util.List;

public class StopDeparture implements Parcelable {
    public static final Parcelable.Creator<StopDeparture> CREATOR = new ParcelCreator(3);
    public String code;
    public String description;
    public String direction;
    public boolean hasAlert;
    public boolean hasLiveData;
    public String label;
    public LatLng location;
    public String name;
    public PMR pmr;
    public String stopId;
    public ArrayList<Disruption> disruptions;
    public ArrayList<StopNextDeparture> nextDepartures;
    /**
     * Built from the response's line or from the Stop's line, depending on the constructor used.
     */
    public LineDeparture line;
    public ArrayList<String> tags;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.label);
        parcel.writeString(this.stopId);
        parcel.writeString(this.name);
        parcel.writeParcelable(this.location, flags);
        parcel.writeString(this.description);
        parcel.writeString(this.direction);
        parcel.writeInt(this.hasLiveData ? 1 : 0);
        parcel.writeInt(this.hasAlert ? 1 : 0);
        parcel.writeList(this.disruptions);
        parcel.writeStringList(this.tags);
        // PMR goes through Java serialization, so its type must stay Serializable.
        parcel.writeSerializable(this.pmr);
        parcel.writeList(this.nextDepartures);
    }

    public StopDeparture(StopDepartureResponse stopDeparture) {
        this.tags = new ArrayList<>();
        this.disruptions = new ArrayList<>();
        this.nextDepartures = new ArrayList<>();
        if (stopDeparture != null) {
            this.code = stopDeparture.getType();
            this.label = stopDeparture.getStopAreaId();
            this.stopId = stopDeparture.getReference();
            this.name = stopDeparture.getName();
            this.location = new LatLng(stopDeparture.getLocationResponse());
            this.description = stopDeparture.getCreateAt();
            this.pmr = stopDeparture.getPMR();
            // line stays null when the response has none. The Stop constructor below, by contrast,
            // always builds a LineDeparture, even from a null Stop line.
            if (stopDeparture.getLine() != null) {
                this.line = new LineDeparture(stopDeparture.getLine());
            }
            this.direction = stopDeparture.getDirection();
            // Same rule as Stop: disrupted feeds hasLiveData and terminus feeds hasAlert, with
            // null meaning false.
            this.hasLiveData = stopDeparture.getDisrupted() != null ? stopDeparture.getDisrupted().booleanValue() : false;
            // Replaces the empty tags list with the response's own list, taken by reference.
            this.tags = stopDeparture.getDisruptionIds();
            this.hasAlert = stopDeparture.getTerminus() != null ? stopDeparture.getTerminus().booleanValue() : false;
            this.nextDepartures = new ArrayList<>();
            // Each departure and each disruption becomes its own object. A null source list leaves
            // the matching field empty.
            if (stopDeparture.getNextDepartures() != null) {
                for (DepartureResponse departure : stopDeparture.getNextDepartures()) {
                    this.nextDepartures.add(new StopNextDeparture(departure));
                }
            }
            if (stopDeparture.getDisruptions() != null) {
                for (DisruptionResponse disruption : stopDeparture.getDisruptions()) {
                    this.disruptions.add(new Disruption(disruption));
                }
            }
        }
    }

    /**
     * Copies list contents instead of sharing the lists: tags go into a new list, and departures
     * and disruptions are appended to fresh lists. Adding or removing entries on the Stop later
     * does not change this object. The Stop's tags, nextDepartures and disruptions must be
     * non-null; a Stop from Stop(int), or one given null disruptions, would fail here.
     */
    public StopDeparture(Stop stop) {
        this.tags = new ArrayList<>();
        this.disruptions = new ArrayList<>();
        this.nextDepartures = new ArrayList<>();
        if (stop != null) {
            this.code = stop.code;
            this.label = stop.alias;
            this.stopId = stop.stopId;
            this.name = stop.name;
            this.location = stop.location;
            this.pmr = stop.pmr;
            this.line = new LineDeparture(stop.line);
            this.direction = stop.direction;
            this.hasLiveData = stop.hasLiveData;
            this.tags = new ArrayList<>(stop.tags);
            this.hasAlert = stop.hasAlert;
            this.nextDepartures.addAll(stop.nextDepartures);
            this.disruptions.addAll(stop.disruptions);
        }
    }

    /**
     * Leaves every field at null or false, lists included.
     */
    public StopDeparture() {
    }

}
