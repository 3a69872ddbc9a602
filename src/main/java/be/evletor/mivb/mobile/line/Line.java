/*
 * Parcelable model of a transit line: id, name, two terminals, colors, mode, operator, current
 * direction, stops and departures. Several constructors copy these from different sources, and
 * each source fills its own subset, so unset fields stay null, false or 0. The direction string
 * decides which terminal is destination and which is origin. The terminal getters and the name
 * getters all derive from it, and switchDirection flips it. Colors are kept as strings and parsed
 * lazily into cached ints on first request.
 */
package be.evletor.mivb.mobile.line;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopDeparture;

import core.Marker;
import line.entity.LineEntity;
import androidx.core.graphics.ColorUtils;
import parcel.ParcelableCreator;
import response.model.StopDepartureResponse;

import java.util.ArrayList;
import java.util.List;

@Marker
public class Line implements Parcelable {

    public static final Creator<Line> CREATOR = new ParcelableCreator(8);
    /**
     * Fallbacks when a color string is null: black background, white foreground.
     */
    static final String DEFAULT_COLOR_BACK = "#000000";
    static final String DEFAULT_COLOR_FRONT = "#FFFFFF";

    protected String id;
    protected String name;
    protected Terminal terminalA;
    protected Terminal terminalB;
    protected String frontColor;
    protected String backColor;
    /**
     * Transient caches filled by the first call to a parsed-color getter; they are not parcelled
     * and nothing clears them, so they keep the first parsed value.
     */
    private transient Integer parsedFrontColor;
    private transient Integer parsedBackColor;
    protected String mode;
    protected String operator;
    protected String direction;
    private String favouriteId;
    protected PMR pMR;
    protected boolean detailAvailable;
    protected String type;
    protected int occupancyStatus;
    /**
     * Starts empty, but the long constructor and setStops replace it with the given list, which
     * may be null; containsStopOnStopAreaId handles a null list.
     */
    protected List<Stop> stops = new ArrayList<>();
    /**
     * Null unless set by the long constructor or the Parcel constructor.
     */
    private List<Departure> departures;

    public Line(String id) {
        this.id = id;
    }

    public Line(String id, String name, Terminal terminalA, Terminal terminalB, String frontColor, String backColor, String mode, String operator, String direction, String favouriteId, PMR pMR, boolean detailAvailable) {
        this.id = id;
        this.name = name;
        this.terminalA = terminalA;
        this.terminalB = terminalB;
        this.frontColor = frontColor;
        this.backColor = backColor;
        this.mode = mode;
        this.operator = operator;
        this.direction = direction;
        this.favouriteId = favouriteId;
        this.pMR = pMR;
        this.detailAvailable = detailAvailable;
    }

    public Line(String id, String name, String type, Terminal terminalA, Terminal terminalB, String frontColor, String backColor, String mode, String operator, List<Stop> stops, List<Departure> departures, String direction, String favouriteId, PMR pMR, int occupancyStatus, boolean detailAvailable) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.terminalA = terminalA;
        this.terminalB = terminalB;
        this.frontColor = frontColor;
        this.backColor = backColor;
        this.mode = mode;
        this.operator = operator;
        this.stops = stops;
        this.departures = departures;
        this.direction = direction;
        this.favouriteId = favouriteId;
        this.pMR = pMR;
        this.occupancyStatus = occupancyStatus;
        this.detailAvailable = detailAvailable;
    }

    public Line() {
    }

    /**
     * A null departure leaves every field at its default; the second argument becomes the
     * direction.
     */
    public Line(LineDeparture lineDeparture, String str) {
        if (lineDeparture != null) {
            this.id = lineDeparture.id;
            this.name = lineDeparture.headsign;
            this.terminalA = lineDeparture.terminalA;
            this.terminalB = lineDeparture.terminalB;
            this.frontColor = lineDeparture.frontColor;
            this.backColor = lineDeparture.backColor;
            this.mode = lineDeparture.mode;
            this.operator = lineDeparture.operator;
            this.pMR = lineDeparture.pmr;
            this.detailAvailable = lineDeparture.suspended;
            this.direction = str;
        }
    }

    /**
     * Fields are copied only when both the response and its line are non-null; terminals are
     * wrapped in new Terminal objects.
     */
    public Line(StopDepartureResponse stopDepartureResponse) {
        if (stopDepartureResponse != null && stopDepartureResponse.getLine() != null) {
            this.id = stopDepartureResponse.getLine().getId();
            this.name = stopDepartureResponse.getLine().getName();
            this.terminalA = new Terminal(stopDepartureResponse.getLine().getTerminalA());
            this.terminalB = new Terminal(stopDepartureResponse.getLine().getTerminalB());
            this.frontColor = stopDepartureResponse.getLine().getFrontColor();
            this.backColor = stopDepartureResponse.getLine().getBackColor();
            this.mode = stopDepartureResponse.getLine().getMode();
            this.operator = stopDepartureResponse.getLine().getOperator();
            this.direction = stopDepartureResponse.getDirection();
            this.pMR = stopDepartureResponse.getLine().getPMR();
            this.detailAvailable = stopDepartureResponse.getLine().isDetailAvailable();
        }
    }

    public Line(LineRequest lineRequest) {
        if (lineRequest != null) {
            this.id = lineRequest.getId();
            this.name = lineRequest.getName();
            this.terminalA = new Terminal(lineRequest.getTerminalA());
            this.terminalB = new Terminal(lineRequest.getTerminalB());
            this.frontColor = lineRequest.getFrontColor();
            this.backColor = lineRequest.getBackColor();
            this.mode = lineRequest.getMode();
            this.operator = lineRequest.getOperator();
            // Direction is stored as the id of the request's direction object, which must be
            // non-null.
            this.direction = lineRequest.getDirection().getId();
            this.favouriteId = lineRequest.getFavouriteId();
            this.pMR = lineRequest.getPMR();
            this.detailAvailable = lineRequest.isDetailAvailable();
        }
    }

    public Line(StopDeparture stopDeparture) {
        if (stopDeparture != null) {
            // Only a null departure is guarded; its line must be non-null.
            this.id = stopDeparture.line.id;
            this.name = stopDeparture.line.headsign;
            this.terminalA = stopDeparture.line.terminalA;
            this.terminalB = stopDeparture.line.terminalB;
            this.frontColor = stopDeparture.line.frontColor;
            this.backColor = stopDeparture.line.backColor;
            this.mode = stopDeparture.line.mode;
            this.operator = stopDeparture.line.operator;
            this.direction = stopDeparture.direction;
            this.pMR = stopDeparture.line.pmr;
            this.detailAvailable = stopDeparture.line.suspended;
        }
    }

    /**
     * Leaves terminals and direction null, so getDestinationName and getOriginName throw on a line
     * built this way.
     */
    public Line(LineInfo lineInfo) {
        if (lineInfo != null) {
            this.id = lineInfo.getId();
            this.name = lineInfo.getName();
            this.frontColor = lineInfo.getFrontColor();
            this.backColor = lineInfo.getBackColor();
            this.mode = lineInfo.getMode();
            this.operator = lineInfo.getOperator();
        }
    }

    public Line(LineEntity lineEntity) {
        if (lineEntity != null) {
            this.id = lineEntity.id;
            // The entity's id serves as both id and name; terminals get fixed direction keys,
            // favouriteId is cleared and detail is always available.
            this.name = lineEntity.id;
            this.terminalA = new Terminal("TERMINAL_A", lineEntity.terminalA);
            this.terminalB = new Terminal("TERMINAL_B", lineEntity.terminalB);
            this.frontColor = lineEntity.textColor;
            this.backColor = lineEntity.backgroundColor;
            this.mode = lineEntity.mode;
            this.operator = lineEntity.operator;
            this.direction = lineEntity.direction;
            this.favouriteId = null;
            this.pMR = PMR.fromCode(lineEntity.pmr);
            this.detailAvailable = true;
        }
    }

    public Line(LineDto lineDto) {
        // Unlike the other converters there is no null check, so a null dto throws; only id,
        // colors and mode are set.
        this.id = lineDto.lineId;
        this.frontColor = lineDto.frontColor;
        this.backColor = lineDto.backColor;
        this.mode = lineDto.mode;
    }

    /**
     * Matches on alias, not stopId: true at the first stop whose non-null alias equals the given
     * stop's alias. A null stop, a null stop list or a given stop with a null alias gives false.
     */
    public boolean containsStopOnStopAreaId(Stop stop) {
        List<Stop> list;
        if (stop == null || (list = this.stops) == null) {
            return false;
        }
        for (Stop candidate : list) {
            if (candidate.alias != null && candidate.alias.equals(stop.alias)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackColor() {
        return this.backColor;
    }

    /**
     * Direction "TERMINAL_A" gives terminalA's name; any other value, including null, gives
     * terminalB's. The chosen terminal must be non-null.
     */
    public String getDestinationName() {
        return "TERMINAL_A".equals(this.direction) ? this.terminalA.name : this.terminalB.name;
    }

    public String getDirection() {
        return this.direction;
    }

    public String getFavouriteId() {
        return this.favouriteId;
    }

    public String getFrontColor() {
        return this.frontColor;
    }

    public String getId() {
        return this.id;
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Boxes the int field, so the result is never null; it is 0 when never set.
     */
    public Integer getOccupancyStatus() {
        return this.occupancyStatus;
    }

    public String getOperator() {
        return this.operator;
    }

    /**
     * Mirror of getDestinationName: "TERMINAL_A" gives terminalB's name, anything else
     * terminalA's.
     */
    public String getOriginName() {
        return "TERMINAL_A".equals(this.direction) ? this.terminalB.name : this.terminalA.name;
    }

    public PMR getPMR() {
        return this.pMR;
    }

    /**
     * Parses the back color once and returns the cache on later calls; Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    public Integer getParsedBackColor() {
        if (this.parsedBackColor == null) {
            String str = this.backColor;
            if (str == null) {
                str = DEFAULT_COLOR_BACK;
            }
            this.parsedBackColor = Integer.valueOf(Color.parseColor(str));
        }
        return this.parsedBackColor;
    }

    public Integer getParsedFrontColor() {
        if (this.parsedFrontColor == null) {
            String str = this.frontColor;
            if (str == null) {
                str = DEFAULT_COLOR_FRONT;
            }
            this.parsedFrontColor = Integer.valueOf(Color.parseColor(str));
        }
        return this.parsedFrontColor;
    }

    public List<Stop> getStops() {
        return this.stops;
    }

    public Terminal getTerminalA() {
        return this.terminalA;
    }

    public Terminal getTerminalB() {
        return this.terminalB;
    }

    /**
     * Returns the terminal opposite the destination: destination terminalA gives terminalB, and
     * destination terminalB gives terminalA. A null destination, or one equal to neither by
     * Terminal.equals, also gives terminalA.
     */
    public Terminal getTerminalDeparture() {
        Terminal terminalDestination = getTerminalDestination();
        if (terminalDestination == null) {
            return this.terminalA;
        }
        if (terminalDestination.equals(this.terminalA)) {
            return this.terminalB;
        }
        return terminalDestination.equals(this.terminalB) ? this.terminalA : this.terminalA;
    }

    /**
     * Returns terminalA only when direction is "TERMINAL_A" and terminalA is non-null. Every other
     * case, including a null or unknown direction, returns terminalB, which may itself be null.
     */
    public Terminal getTerminalDestination() {
        if (getDirection() == null) {
            return this.terminalB;
        }
        DirectionType directionType = this.direction == null ? null : DirectionType.BY_VALUE.get(this.direction);
        if (directionType == null) {
            return this.terminalB;
        }
        Terminal terminal = this.terminalA;
        if (terminal != null && directionType.equals(DirectionType.TERMINAL_A)) {
            return terminal;
        }
        Terminal terminal2 = this.terminalB;
        return (terminal2 == null || !directionType.equals(DirectionType.TERMINAL_B)) ? this.terminalB : terminal2;
    }

    public String getType() {
        return this.type;
    }

    public boolean isDetailAvailable() {
        return this.detailAvailable;
    }

    public void setDirection(String str) {
        this.direction = str;
    }

    public void setOperator(String str) {
        this.operator = str;
    }

    public void setStops(ArrayList<Stop> arrayList) {
        this.stops = arrayList;
    }

    /**
     * "TERMINAL_B" becomes "TERMINAL_A"; any other value, including null, becomes "TERMINAL_B".
     */
    public void switchDirection() {
        if ("TERMINAL_B".equals(this.direction)) {
            this.direction = "TERMINAL_A";
        } else {
            this.direction = "TERMINAL_B";
        }
    }

    /**
     * The field order here must match the Parcel constructor exactly. type and the parsed-color
     * caches are not written, so a copy comes back with type null and parses its colors again on
     * first use.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeInt(this.occupancyStatus);
        parcel.writeString(this.name);
        parcel.writeParcelable(this.terminalA, flags);
        parcel.writeParcelable(this.terminalB, flags);
        parcel.writeString(this.frontColor);
        parcel.writeString(this.backColor);
        parcel.writeString(this.mode);
        parcel.writeString(this.operator);
        parcel.writeList(this.stops);
        parcel.writeList(this.departures);
        parcel.writeString(this.direction);
        parcel.writeString(this.favouriteId);
        // Written with Java serialization and read back with readSerializable.
        parcel.writeSerializable(this.pMR);
        // The boolean travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte((byte) (this.detailAvailable ? 1 : 0));
    }

    /**
     * Uses the same cache as getParsedBackColor() and sets alpha only on the returned value,
     * leaving the cache unchanged: black with alpha 128 gives 0x80000000.
     * ColorUtils.setAlphaComponent rejects alpha outside 0 to 255.
     */
    public Integer getParsedBackColor(int alpha) {
        if (this.parsedBackColor == null) {
            String str = this.backColor;
            if (str == null) {
                str = DEFAULT_COLOR_BACK;
            }
            this.parsedBackColor = Integer.valueOf(Color.parseColor(str));
        }
        return ColorUtils.setAlphaComponent(this.parsedBackColor, alpha);
    }

    /**
     * Foreground counterpart, e.g. white with alpha 64 gives 0x40FFFFFF.
     */
    public Integer getParsedFrontColor(int alpha) {
        if (this.parsedFrontColor == null) {
            String str = this.frontColor;
            if (str == null) {
                str = DEFAULT_COLOR_FRONT;
            }
            this.parsedFrontColor = Integer.valueOf(Color.parseColor(str));
        }
        return ColorUtils.setAlphaComponent(this.parsedFrontColor, alpha);
    }

    public Line(Parcel parcel) {
        // Both lists are created before reading because readList adds items into an existing list.
        this.stops = new ArrayList<>();
        this.departures = new ArrayList<>();
        this.id = parcel.readString();
        this.occupancyStatus = parcel.readInt();
        this.name = parcel.readString();
        Class<Terminal> cls = Terminal.class;
        // Terminal's class loader is passed so readParcelable can resolve the Terminal creator.
        this.terminalA = (Terminal) parcel.readParcelable(cls.getClassLoader());
        this.terminalB = (Terminal) parcel.readParcelable(cls.getClassLoader());
        this.frontColor = parcel.readString();
        this.backColor = parcel.readString();
        this.mode = parcel.readString();
        this.operator = parcel.readString();
        parcel.readList(this.stops, Stop.class.getClassLoader());
        parcel.readList(this.departures, Departure.class.getClassLoader());
        this.direction = parcel.readString();
        this.favouriteId = parcel.readString();
        this.pMR = (PMR) parcel.readSerializable();
        this.detailAvailable = parcel.readByte() != 0;
    }
}
