/*
 * Full stop model built from several sources: database records, favorites, departure data and
 * responses, stop responses and requests, map feature properties and places. Each constructor
 * fills only the fields its source has and null-checks the source, except the Parcel one. Equality
 * and hashing use the stop id alone. Parceling covers a fixed subset of fields, written by
 * writeToParcel and read back by the Parcel constructor in the same order, which is independent of
 * BaseStop's parcel layout.
 */
package be.evletor.mivb.mobile.model.stop;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.evletor.mivb.mobile.database.entity.StopRecord;
import be.evletor.mivb.mobile.database.relation.FavoriteStopWithLine;
import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.dashboard.panel.StopProperties;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.request.LineRequest;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.mapbox.LineFromFeature;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.stop.network.StopNextDeparture;
import be.evletor.mivb.mobile.model.stop.network.request.StopRequest;
import be.evletor.mivb.mobile.model.stop.network.response.StopDepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopNextDepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;
import java.util.List;

public class Stop extends BaseStop implements Parcelable {

    private String type;

    /**
     * Both start empty, so getters return a list even when a source has no disruptions.
     */
    private List<Disruption> disruptions = new ArrayList<>();
    private List<String> disruptionIds = new ArrayList<>();

    private Lift lift;

    /**
     * Stays null unless built from a StopResponse, StopRequest, Place or Parcel.
     */
    private ParcelableList<Line> connections;

    private Stop twinStop;

    private String stopAreaId;

    private String favouriteId;

    private PMR pMR;

    private boolean terminus;

    private boolean disrupted;

    private boolean favorite;

    /**
     * Recreates a Stop, not a BaseStop, from a parcel, so the Stop field order below applies.
     */
    public static final Creator<Stop> CREATOR = new Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel in) {
            return new Stop(in);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };

    public Stop() {
    }

    public void calculateDistanceBetweenUserAndStop(Location userLocation) {
        // Runs only when both the user location and the stop coordinates are present.
        if (userLocation != null && getLatLng() != null) {
            float[] distance = new float[1];
            Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), getLatLng().getLat(), getLatLng().getLng(), distance);
        }
    }

    /**
     * Two stops are equal when both are exactly Stop and their ids match. A stop with a null id
     * equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (this.id == null || o == null || getClass() != o.getClass()) return false;

        Stop stop = (Stop) o;

        return this.id.equals(stop.id);
    }

    public ParcelableList<Line> getConnections() {
        return this.connections;
    }

    public List<String> getDisruptionIds() {
        return this.disruptionIds;
    }

    public List<Disruption> getDisruptions() {
        return this.disruptions;
    }

    public Lift getLift() {
        return this.lift;
    }

    public PMR getPMR() {
        return this.pMR;
    }

    public String getStopAreaId() {
        return this.stopAreaId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Consistent with equals: stops with the same id hash alike, and a null id gives -1.
     */
    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : -1;
    }

    public boolean isDisrupted() {
        return this.disrupted;
    }

    public boolean isTerminus() {
        return this.terminus;
    }

    public void setNextDepartures(List<StopNextDeparture> nextDepartures) {
        this.nextDepartures = nextDepartures;
    }

    /**
     * Writes its own field order and does not call BaseStop.writeToParcel. Disruptions,
     * disruptionIds, lift, disrupted, nextDepartures, operator and otherOperatorDepartures are not
     * written, so after a round trip they hold their initializer values, for example an empty
     * disruptions list and disrupted false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeParcelable(this.latLng, flags);
        dest.writeParcelable(this.connections, flags);
        dest.writeParcelable(this.twinStop, flags);
        dest.writeString(this.stopAreaId);
        dest.writeParcelable(this.line, flags);
        dest.writeString(this.favouriteId);
        dest.writeSerializable(this.pMR);
        // terminus goes out as an int and favorite as a byte; the Parcel constructor reads each
        // back with the matching call.
        dest.writeInt(this.terminus ? 1 : 0);
        dest.writeString(this.direction);
        dest.writeByte((byte) (this.favorite ? 1 : 0));
    }

    /**
     * Database records give only the basic fields; line, direction and departures stay unset. pmr
     * text is converted through PMR.parse.
     */
    public Stop(StopRecord stopRecord) {
        if (stopRecord != null) {
            this.name = stopRecord.getName();

            this.type = stopRecord.getType();

            this.id = stopRecord.getId();

            this.latLng = stopRecord.getLatLng();

            this.pMR = PMR.parse(stopRecord.getPmr());

            this.stopAreaId = stopRecord.getStopAreaId();
        }
    }

    public Stop(FavoriteStopWithLine favoriteStop) {
        // The nested stop must be present as well; otherwise every field stays unset.
        if (favoriteStop != null && favoriteStop.getStop() != null) {
            this.name = favoriteStop.getStop().getName();

            this.type = favoriteStop.getStop().getType();

            this.id = favoriteStop.getStop().getId();

            this.latLng = favoriteStop.getStop().getLatLng();

            this.pMR = PMR.parse(favoriteStop.getStop().getPmr());

            this.line = new Line(favoriteStop.getLine());

            this.stopAreaId = favoriteStop.getStop().getStopAreaId();
        }
    }

    public Stop(StopDeparture stopDeparture) {
        if (stopDeparture != null) {
            this.name = stopDeparture.getName();

            this.type = stopDeparture.getType();

            // The stop id comes from the departure's reference value; the same mapping is used for
            // the response-based constructors.
            this.id = stopDeparture.getReference();

            this.latLng = stopDeparture.getLatLng();

            this.stopAreaId = stopDeparture.getStopAreaId();

            this.line = new Line(stopDeparture.getLine());

            this.pMR = stopDeparture.getpMR();

            this.disrupted = stopDeparture.isPerturbation();

            this.nextDepartures = stopDeparture.getNextDepartures();

            this.direction = stopDeparture.getDirection();

            this.terminus = stopDeparture.isTerminus();

            this.disruptions = stopDeparture.getDisruptions();
        }
    }

    /**
     * Each next departure and disruption in the response is wrapped and appended to the empty
     * lists set up by the initializers. A null list in the response leaves the matching field
     * empty.
     */
    public Stop(StopDepartureResponse stopDeparture) {
        if (stopDeparture != null) {
            this.name = stopDeparture.getName();

            this.type = stopDeparture.getType();

            this.id = stopDeparture.getReference();

            this.latLng = new LatLng(stopDeparture.getLatLng());

            this.stopAreaId = stopDeparture.getStopAreaId();

            this.line = new Line(stopDeparture);

            this.pMR = stopDeparture.getpMR();

            this.disrupted = stopDeparture.isDisrupted();

            if (stopDeparture.getNextDepartures() != null) {
                for (StopNextDepartureResponse nextDeparture : stopDeparture.getNextDepartures()) {
                    this.nextDepartures.add(new StopNextDeparture(nextDeparture));
                }
            }

            this.direction = stopDeparture.getDirection();

            this.terminus = stopDeparture.isTerminus();

            if (stopDeparture.getDisruptions() != null) {
                for (DisruptionResponse disruptionResponse : stopDeparture.getDisruptions()) {
                    this.disruptions.add(new Disruption(disruptionResponse));
                }
            }
        }
    }

    public Stop(StopResponse stop) {
        if (stop != null) {
            this.name = stop.getName();

            this.type = stop.getType();

            this.id = stop.getReference();

            this.latLng = new LatLng(stop.getLatLng());

            this.lift = new Lift(stop.getLift());

            connections = new ParcelableList<>();

            if (stop.getConnections() != null) {
                for (LineResponse line : stop.getConnections()) {
                    connections.add(new Line(line));
                }
            }

            // The nested constructor is called even when the response has no twin, so twinStop is
            // a Stop whose fields stay unset rather than null.
            this.twinStop = new Stop(stop.getTwinStop());

            this.stopAreaId = stop.getStopAreaId();

            this.line = new Line(stop.getLine());

            // When the line response has no direction, one is derived from the stop's direction
            // text. "TERMINAL_A" picks terminal A's name; any other value, null included, picks
            // terminal B. For example, a direction of "TERMINAL_B" gives Direction("TERMINAL_B",
            // name of terminal B). The chosen terminal must be present on the line.
            if (stop.getLine() != null && stop.getLine().getDirection() == null) {
                this.line.setDirection("TERMINAL_A".equals(stop.getDirection())
                        ? new Direction("TERMINAL_A", this.line.getTerminalA().getName())
                        : new Direction("TERMINAL_B", this.line.getTerminalB().getName()));
            }

            this.favouriteId = stop.getFavouriteId();

            this.pMR = stop.getPMR();

            this.disrupted = stop.isPerturbation();

            this.terminus = stop.isTerminus();

            this.direction = stop.getDirection();

            // Replaces the inherited ArrayList with a ParcelableList before filling it.
            nextDepartures = new ParcelableList<>();

            if (stop.getNextDepartures() != null) {
                for (StopNextDepartureResponse nextDeparture : stop.getNextDepartures()) {
                    nextDepartures.add(new StopNextDeparture(nextDeparture));
                }
            }

            if (stop.getDisruptions() != null) {
                for (DisruptionResponse disruptionResponse : stop.getDisruptions()) {
                    disruptions.add(new Disruption(disruptionResponse));
                }
            }

            // The response list is taken as is, not copied item by item; when it is absent the
            // field keeps its empty list.
            if (stop.getDisruptionIds() != null) {
                disruptionIds = stop.getDisruptionIds();
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. BaseStop's no-argument constructor runs
     * first, so unparceled lists keep their empty initializers.
     */
    protected Stop(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.id = in.readString();
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        // connections was written as a ParcelableList, and it is read back with the Line loader.
        this.connections = in.readParcelable(Line.class.getClassLoader());
        this.twinStop = in.readParcelable(Stop.class.getClassLoader());
        this.stopAreaId = in.readString();
        this.line = in.readParcelable(Line.class.getClassLoader());
        this.favouriteId = in.readString();
        this.pMR = (PMR) in.readSerializable();
        this.terminus = in.readInt() == 1;
        this.direction = in.readString();
        this.favorite = in.readByte() == 1;
    }

    public Stop(StopRequest stop) {
        if (stop != null) {
            this.name = stop.getName();

            this.type = stop.getType();

            this.id = stop.getReference();

            this.latLng = new LatLng(stop.getLatLng());

            this.connections = new ParcelableList<>();

            // Unlike the StopResponse constructor there is no null check here, so the request must
            // carry a non-null connections list.
            for (LineRequest line : stop.getConnections()) {
                connections.add(new Line(line));
            }

            this.twinStop = new Stop(stop.getTwinStop());

            this.stopAreaId = stop.getStopAreaId();

            this.line = new Line(stop.getLine());

            this.favouriteId = stop.getFavouriteId();

            this.pMR = stop.getpMR();
        }
    }

    public Stop(final String name, @Nullable StopProperties stopProperties){
        // The name is set even when stopProperties is null; all other fields then stay unset.
        this.name = name;
        if (stopProperties != null) {
            this.type = stopProperties.getType();
            this.id = stopProperties.getStopId();
            this.latLng = new LatLng(stopProperties.getLatLng().getLatitude(), stopProperties.getLatLng().getLongitude());
            //gotten from the features
            if(stopProperties.getLines() != null && !stopProperties.getLines().isEmpty()) {
                // Only the first line feature is used. Its first direction code becomes both the
                // stop direction and the line's Direction code, with an empty name. For example, a
                // feature whose directions list starts with "X" gives direction "X" and
                // Direction("X", ""). That directions list must not be empty.
                this.direction = ((LineFromFeature) stopProperties.getLines().get(0)).directions.get(0);
                this.line = new Line((LineFromFeature) stopProperties.getLines().get(0));
                this.line.setDirection(new Direction(((LineFromFeature) stopProperties.getLines().get(0)).directions.get(0), ""));
            }
            else{
                // Without line features the stop gets an empty Line instead of null, with no
                // direction.
                this.line = new Line();
            }
        }
    }

    /**
     * A place gives no stop id: its reference goes into stopAreaId and id stays null. Such a stop
     * hashes to -1 and equals only itself.
     */
    public Stop(Place stop) {
        if (stop != null) {
            this.name = stop.getName();
            this.type = stop.getType();
            this.latLng = stop.getLatLng();
            this.connections = stop.getConnections();
            this.stopAreaId = stop.getReference();
            this.favorite = stop.isFavorite();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
