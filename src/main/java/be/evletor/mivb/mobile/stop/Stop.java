/*
 * Extends BaseStop with favourite, alert, live-data, accessibility and disruption data, and can be
 * built from many sources: a place, a departure, response and request types, a map feature, stored
 * favourites, or a full list of fields. Every constructor except Stop(int) first sets disruptions
 * and tags to empty lists, then copies whatever the source offers, so a null source leaves fields
 * null or false. Equality needs the stop id, the line id and the terminal name chosen by the
 * direction, while hashCode uses the stop id alone. writeToParcel writes its own field sequence,
 * independent of BaseStop's.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineDto;
import be.evletor.mivb.mobile.line.LineRequest;

import com.mapbox.geojson.Point;

import api.LineMappersKt;
import api.LineResponse;

import core.Marker;

import app.disruption2.DisruptionResponse;

import line.entity.LineEntity;

import extra.StopExtraInfo;

import app.favorite.stop.FavoriteStopTransformation;
import app.favorite.stop.StopItem;

import parcel.ParcelCreator;

import response.model.DepartureResponse;
import response.model.StopDepartureResponse;
import response.model.StopResponse;

import app.stop.StatusResponse;
import stopdata.StopFeature;
import app.stop.StopRequest;

import java.util.ArrayList;
import java.util.List;

@Marker
public class Stop extends BaseStop implements Parcelable {
    public static final Parcelable.Creator<Stop> CREATOR = new ParcelCreator(2);
    public StopExtraInfo extraInfo;
    public boolean favorite;
    public boolean hasAlert;
    public boolean hasLiveData;
    public boolean highlighted;
    public StatusResponse operatorInfo;
    public PMR pmr;
    public String alias;
    public String code;
    public boolean archived;
    public String note;
    /**
     * All lines serving the stop, as opposed to line, which is the single line this Stop is viewed
     * on.
     */
    public List<Line> lines;
    public Stop reverseStop;
    public List<Disruption> disruptions;
    public List<String> tags;

    public enum EquipmentStatus {
        AVAILABLE,
        UNAVAILABLE,
        NONE
    }

    public Stop() {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    @Override // be.evletor.mivb.mobile.stop.BaseStop
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A stop without an id, a line or a resolvable terminal name equals nothing but itself.
        // For example, two stops sharing an id but both with a null line compare unequal.
        if (this.stopId != null && o != null && getClass() == o.getClass() && this.line != null && getTerminalName() != null) {
            Stop stop = (Stop) o;
            // Three things must match: the stop id, the line id from Line.getId, and the terminal
            // name. One stop id on one line in opposite directions compares unequal whenever the
            // two terminals have different names.
            if (stop.line != null && stop.getTerminalName() != null && this.stopId.equals(stop.stopId) && this.line.getId().equals(stop.line.getId()) && this.getTerminalName().equals(stop.getTerminalName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the exact string "TERMINAL_A" selects terminal A's name. Any other direction, null
     * included, selects terminal B. A missing line, or a missing terminal on the chosen side,
     * returns null.
     */
    public final String getTerminalName() {
        if (this.line == null) {
            return null;
        }
        if ("TERMINAL_A".equals(this.direction)) {
            if (this.line.getTerminalA() == null) {
                return null;
            }
            return this.line.getTerminalA().name;
        }
        if (this.line.getTerminalB() == null) {
            return null;
        }
        return this.line.getTerminalB().name;
    }

    @Override
    public final int hashCode() {
        // Hashing only the id keeps equal stops, which always share an id, in the same bucket. A
        // null id hashes to -1.
        String stopId = this.stopId;
        return stopId != null ? stopId.hashCode() : -1;
    }

    @Override // be.evletor.mivb.mobile.stop.BaseStop
    public final void writeToParcel(Parcel parcel, int flags) {
        // Thirteen values go out in this exact order, which differs from BaseStop's, so any reader
        // for Stop must consume them in the same sequence.
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.stopId);
        parcel.writeParcelable(this.location, flags);
        parcel.writeList(this.lines);
        parcel.writeParcelable(this.reverseStop, flags);
        parcel.writeString(this.alias);
        parcel.writeParcelable(this.line, flags);
        parcel.writeString(this.note);
        // PMR goes through Java serialization, so its type has to remain Serializable.
        parcel.writeSerializable(this.pmr);
        // hasAlert is written as an int and highlighted as a byte, so the reader must use the
        // matching read calls for each.
        parcel.writeInt(this.hasAlert ? 1 : 0);
        parcel.writeString(this.direction);
        parcel.writeByte((byte) (this.highlighted ? 1 : 0));
    }

    /**
     * Sets only the fields equals reads: the id, the direction and a Line built from lineId.
     * Whether the result compares equal still depends on that Line supplying terminal names.
     */
    public Stop(String stopId, String direction, String lineId) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.stopId = stopId;
        this.direction = direction;
        this.line = new Line(lineId);
    }

    /**
     * Maps the place's type into code, its address into alias and its favourite flag into
     * highlighted. stopId stays null, so a Stop built this way never equals any other object.
     */
    public Stop(Place place) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (place != null) {
            this.name = place.getName();
            this.code = place.type;
            this.location = place.location;
            this.lines = place.lines;
            this.alias = place.address;
            this.highlighted = place.favorite;
        }
    }

    /**
     * The same direction string goes into both the new Line and this stop. The departure and
     * disruption lists are taken by reference, so a source built with StopDeparture() hands over
     * null lists.
     */
    public Stop(StopDeparture stopDeparture) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (stopDeparture != null) {
            String direction = stopDeparture.direction;
            this.name = stopDeparture.name;
            this.code = stopDeparture.code;
            this.stopId = stopDeparture.stopId;
            this.location = stopDeparture.location;
            this.alias = stopDeparture.label;
            this.line = new Line(stopDeparture.line, direction);
            this.pmr = stopDeparture.pmr;
            this.hasLiveData = stopDeparture.hasLiveData;
            this.nextDepartures = stopDeparture.nextDepartures;
            this.direction = direction;
            this.hasAlert = stopDeparture.hasAlert;
            this.disruptions = stopDeparture.disruptions;
        }
    }

    /**
     * Null Boolean flags in the response become false. The disrupted flag fills hasLiveData and
     * the terminus flag fills hasAlert. Departures and disruptions are converted one by one, and a
     * null source list leaves the matching field empty rather than null.
     */
    public Stop(StopDepartureResponse stopDeparture) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (stopDeparture != null) {
            this.name = stopDeparture.getName();
            this.code = stopDeparture.getType();
            this.stopId = stopDeparture.getReference();
            this.location = new LatLng(stopDeparture.getLocationResponse());
            this.alias = stopDeparture.getStopAreaId();
            this.line = new Line(stopDeparture);
            this.pmr = stopDeparture.getPMR();
            this.hasLiveData = stopDeparture.getDisrupted() != null ? stopDeparture.getDisrupted().booleanValue() : false;
            if (stopDeparture.getNextDepartures() != null) {
                for (DepartureResponse departure : stopDeparture.getNextDepartures()) {
                    this.nextDepartures.add(new StopNextDeparture(departure));
                }
            }
            this.direction = stopDeparture.getDirection();
            this.hasAlert = stopDeparture.getTerminus() != null ? stopDeparture.getTerminus().booleanValue() : false;
            if (stopDeparture.getDisruptions() != null) {
                for (DisruptionResponse disruption : stopDeparture.getDisruptions()) {
                    this.disruptions.add(new Disruption(disruption));
                }
            }
        }
    }

    /**
     * Holds the fullest mapping of all the constructors: connections become lines, and the twin
     * stop, lift data, departures, disruptions and disruption ids are all carried over.
     */
    public Stop(StopResponse stop) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (stop != null) {
            this.name = stop.getName();
            this.code = stop.getType();
            this.stopId = stop.getId();
            this.location = new LatLng(stop.getLocationResponse());
            this.operatorInfo = new StatusResponse(stop.getLift());
            this.lines = new ArrayList<>();
            // A null connection list leaves lines empty but non-null.
            if (stop.getConnections() != null) {
                for (LineResponse connection : stop.getConnections()) {
                    this.lines.add(LineMappersKt.toLineDetail(connection));
                }
            }
            // reverseStop is always a new Stop, never null, even when the response has no twin.
            this.reverseStop = new Stop(stop.getTwinStop());
            this.alias = stop.getStopAreaId();
            Line line = LineMappersKt.toLineDetail(stop.getLine());
            this.line = line;
            // The direction is set on the mapped line only when toLineDetail returns one, and it
            // defaults to "TERMINAL_B" there. this.direction below may still be null, but
            // getTerminalName then picks terminal B anyway, so both paths agree.
            if (line != null) {
                line.setDirection(stop.getDirection() != null ? stop.getDirection() : "TERMINAL_B");
            }
            this.note = stop.getFavouriteId();
            this.pmr = PMR.fromCode(stop.getPmr());
            this.hasLiveData = stop.getDisrupted() != null ? stop.getDisrupted().booleanValue() : false;
            this.hasAlert = stop.isTerminus() != null ? stop.isTerminus().booleanValue() : false;
            this.direction = stop.getDirection();
            // Replaces the inherited list, so only this response's departures end up here.
            this.nextDepartures = new ArrayList<>();
            if (stop.getDepartures() != null) {
                for (DepartureResponse departure : stop.getDepartures()) {
                    this.nextDepartures.add(new StopNextDeparture(departure));
                }
            }
            if (stop.getDisruptions() != null) {
                for (DisruptionResponse disruption : stop.getDisruptions()) {
                    this.disruptions.add(new Disruption(disruption));
                }
            }
            // A non-null id list replaces the empty tags list outright and is shared with the
            // response.
            if (stop.getDisruptionIds() != null) {
                this.tags = stop.getDisruptionIds();
            }
        }
    }

    /**
     * Expects getConnections to be non-null, because the loop dereferences it with no check. As in
     * the StopResponse case, reverseStop is always a new Stop.
     */
    public Stop(StopRequest stop) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (stop != null) {
            this.name = stop.getName();
            this.code = stop.getType();
            this.stopId = stop.getReference();
            this.location = new LatLng(stop.getLatLng());
            this.lines = new ArrayList<>();
            for (LineRequest lineRequest : stop.getConnections()) {
                this.lines.add(new Line(lineRequest));
            }
            this.reverseStop = new Stop(stop.getTwinStop());
            this.alias = stop.getStopAreaId();
            this.line = new Line(stop.getLine());
            this.note = stop.getFavouriteId();
            this.pmr = stop.getPmr();
        }
    }

    /**
     * The name is set even when the feature is null. The first line's first direction entry
     * becomes both this stop's direction and its Line's direction. Without lines, the stop gets an
     * empty Line and a null direction.
     */
    public Stop(String name, StopFeature stop) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.name = name;
        if (stop != null) {
            Point point = stop.point;
            List lines = stop.lines;
            this.code = stop.type;
            this.stopId = stop.getId();
            // point is read without a check, so a feature must carry one.
            this.location = new LatLng(point.latitude(), point.longitude());
            if (lines != null && !lines.isEmpty()) {
                this.direction = ((LineDto) lines.get(0)).directions.get(0);
                Line line = new Line((LineDto) lines.get(0));
                line.setDirection(((LineDto) lines.get(0)).directions.get(0));
                this.line = line;
            } else {
                this.line = new Line();
            }
        }
    }

    /**
     * Fields are filled only when the transformation holds a stop item. The line entity is then
     * dereferenced for its direction, so it must be non-null at that point.
     */
    public Stop(FavoriteStopTransformation it) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (it != null) {
            LineEntity line = it.getLine();
            StopItem entity = it.getStop();
            if (entity != null) {
                this.name = entity.getShortName();
                this.code = entity.getName();
                this.stopId = entity.getReference();
                this.location = entity.getLatLng();
                this.pmr = PMR.fromCode(entity.getPmrName());
                this.line = new Line(line);
                this.direction = line.direction;
                this.alias = entity.getMunicipality();
            }
        }
    }

    /**
     * Same mapping as the favourite case but without line or direction, so such a stop has no line
     * and never equals another Stop.
     */
    public Stop(StopItem stopEntity) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        if (stopEntity != null) {
            this.name = stopEntity.getShortName();
            this.code = stopEntity.getName();
            this.stopId = stopEntity.getReference();
            this.location = stopEntity.getLatLng();
            this.pmr = PMR.fromCode(stopEntity.getPmrName());
            this.alias = stopEntity.getMunicipality();
        }
    }

    /**
     * Sets only the name; the lists stay empty and everything else keeps its default.
     */
    public Stop(String name) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.name = name;
    }

    /**
     * tags are copied into a fresh list, while disruptions, departures and lines are kept by
     * reference, so a null disruptions argument leaves that field null. The underground argument
     * is stored in archived.
     */
    public Stop(String stopId, String name, LatLng location, Line line, String shortName, String direction,
            List<StopNextDeparture> nextDepartures, String code, List<Line> lines, Stop reverseStop, String alias,
            String note, PMR pmr, boolean hasLiveData, boolean hasAlert, StatusResponse operatorInfo,
            StopExtraInfo extraInfo, boolean underground, List<Disruption> disruptions, List<String> tags) {
        this.disruptions = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.stopId = stopId;
        this.name = name;
        this.location = location;
        this.line = line;
        this.shortName = shortName;
        this.direction = direction;
        this.nextDepartures = nextDepartures;
        this.code = code;
        this.lines = lines;
        this.reverseStop = reverseStop;
        this.alias = alias;
        this.note = note;
        this.pmr = pmr;
        this.hasLiveData = hasLiveData;
        this.hasAlert = hasAlert;
        this.operatorInfo = operatorInfo;
        this.extraInfo = extraInfo;
        this.archived = underground;
        this.disruptions = disruptions;
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    // Leaves the disruption and tag lists unset.
    public Stop(int i) {
    }

}
