/*
 * Models a transit line as the app uses it. Many constructors copy cache entries, requests,
 * network responses, departures and map features into the same fields, and the class round-trips
 * through an Android Parcel. Direction logic is central: each constructor picks a Direction,
 * getTerminalDestination maps that direction's id through DirectionType onto terminalA or
 * terminalB, and getTerminalDeparture returns the other terminal. The getParsed* methods parse
 * color strings lazily into cached ints and fall back to black and white.
 */
package be.evletor.mivb.mobile.model.line;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.database.entity.LineCacheEntry;
import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.departure.Departure;
import be.evletor.mivb.mobile.model.departure.network.DepartureResponse;
import be.evletor.mivb.mobile.model.favorites.network.response.FavoriteLineResponse;
import be.evletor.mivb.mobile.model.line.network.request.LineRequest;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.mapbox.LineFromFeature;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.StopDeparture;
import be.evletor.mivb.mobile.model.stop.network.response.StopDepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import e.h.e.d_2;

public class Line implements Parcelable {

    /**
     * Fallbacks used when backColor or frontColor is null. Color.parseColor reads these six-digit
     * forms as fully opaque black and white.
     */
    static final String DEFAULT_COLOR_BACK = "#000000";
    static final String DEFAULT_COLOR_FRONT = "#FFFFFF";

    protected String id;

    /**
     * Stays 0 unless the LineResponse constructor or the parcel constructor sets it.
     */
    protected int occupancyStatus;

    protected String name;

    protected String type;

    protected Terminal terminalA;
    protected Terminal terminalB;
    /**
     * Starts as an empty list, so constructors that never touch stops leave it empty rather than
     * null. setStops or the parcel constructor can still make it null.
     */
    protected ParcelableList<Stop> stops = new ParcelableList<>();

    protected String frontColor;
    protected String backColor;
    protected String mode;

    protected String operator;

    /**
     * Only the LineResponse constructor and the parcel constructor fill this. Otherwise it stays
     * null.
     */
    private ParcelableList<Departure> departures;

    protected Direction direction;

    private String favouriteId;

    protected PMR pMR;

    protected boolean detailAvailable;

    /**
     * Caches for the parsed colors, filled on first use by the getParsed* methods. They are
     * transient and are not written to the parcel, so a Line rebuilt from a parcel parses again.
     * Once filled, they keep the value from the color string at that moment.
     */
    private transient Integer parsedFrontColor;
    private transient Integer parsedBackColor;


    /**
     * Matches by stop area id rather than stop id, so two different stops in the same area count
     * as a match. A null argument or null list returns false. Stops in the list with a null area
     * id never match, and neither does an argument whose area id is null.
     */
    public boolean containsStopOnStopAreaId(Stop stop) {
        if (stop != null && stops != null) {
            for (Stop otherStop : stops) {
                if (otherStop.getStopAreaId() != null && otherStop.getStopAreaId().equals(stop.getStopAreaId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getBackColor() {
        return backColor;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxes the primitive field, so the result is never null; 0 when no status was set.
     */
    public Integer getOccupancyStatus() {
        return occupancyStatus;
    }

    public String getOperator() {
        return operator;
    }

    public PMR getPMR() {
        return pMR;
    }

    /**
     * Parses once and reuses the cached value. With backColor "#FF0000" the first call parses red
     * and later calls return the cache. A string that Color.parseColor cannot read throws
     * IllegalArgumentException, and nothing is cached.
     */
    public Integer getParsedBackColor() {
        if (parsedBackColor == null) {
            parsedBackColor = Color.parseColor(backColor != null ? backColor : DEFAULT_COLOR_BACK);
        }
        return parsedBackColor;
    }

    public Integer getParsedFrontColor() {
        if (parsedFrontColor == null) {
            parsedFrontColor = Color.parseColor(frontColor != null ? frontColor : DEFAULT_COLOR_FRONT);
        }
        return parsedFrontColor;
    }

    public ParcelableList<Stop> getStops() {
        return stops;
    }

    public Terminal getTerminalA() {
        return terminalA;
    }

    public Terminal getTerminalB() {
        return terminalB;
    }

    /**
     * Returns whichever terminal getTerminalDestination did not pick, compared with
     * Terminal.equals. Example: direction id "TERMINAL_A" with a non-null terminalA gives
     * destination terminalA, so this returns terminalB. A null destination, or one equal to
     * neither terminal, falls back to terminalA. If both terminals are equal, the first test wins
     * and terminalB comes back.
     */
    public Terminal getTerminalDeparture() {
        Terminal terminalDestination = getTerminalDestination();
        if (terminalDestination == null) {
            return terminalA;
        }
        if (terminalDestination.equals(terminalA)) {
            return terminalB;
        } else if (terminalDestination.equals(terminalB)) {
            return terminalA;
        } else {
            return terminalA;
        }
    }

    /**
     * Resolves the direction id through DirectionType.parse. A missing direction, an id that is
     * not one of the two codes, or a code whose terminal is null all fall through to terminalB,
     * which may itself be null. Constructors that store a terminal's own id as the direction id,
     * such as the LineDeparture-plus-destination one, reach terminalA here only if that id is
     * literally "TERMINAL_A".
     */
    public Terminal getTerminalDestination() {
        if (getDirection() == null) {
            return terminalB;
        }
        DirectionType directionType = DirectionType.parse(getDirection().getId());
        if (directionType == null) {
            return terminalB;
        }

        if (directionType.equals(DirectionType.TERMINAL_A) && terminalA != null) {
            return terminalA;
        }
        if (directionType.equals(DirectionType.TERMINAL_B) && terminalB != null) {
            return terminalB;
        }
        return terminalB;
    }

    public String getType() {
        return type;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setStops(ParcelableList<Stop> stops) {
        this.stops = stops;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. type is not written, so a Line
     * rebuilt from a parcel has a null type. pMR goes through Java serialization and
     * detailAvailable as one byte.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeInt(occupancyStatus);
        parcel.writeString(this.name);
        parcel.writeParcelable(this.terminalA, i);
        parcel.writeParcelable(this.terminalB, i);
        parcel.writeString(this.frontColor);
        parcel.writeString(this.backColor);
        parcel.writeString(this.mode);
        parcel.writeString(this.operator);
        parcel.writeParcelable(stops, i);
        parcel.writeParcelable(departures, i);
        parcel.writeParcelable(direction, i);
        parcel.writeString(favouriteId);
        parcel.writeSerializable(pMR);
        parcel.writeByte((byte) (detailAvailable ? 1 : 0));
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    /**
     * Shares the cache with the no-argument overload, so the cache holds the color without the
     * alpha applied. The cached color and alpha are passed to d_2.e, and its result is returned.
     */
    public Integer getParsedBackColor(int alpha) {
        if (parsedBackColor == null) {
            parsedBackColor = Color.parseColor(backColor != null ? backColor : DEFAULT_COLOR_BACK);
        }
        return d_2.e(parsedBackColor, alpha);
    }

    /**
     * Same pattern as getParsedBackColor(int), using the front color and the white fallback.
     */
    public Integer getParsedFrontColor(int alpha) {
        if (parsedFrontColor == null) {
            parsedFrontColor = Color.parseColor(frontColor != null ? frontColor : DEFAULT_COLOR_FRONT);
        }
        return d_2.e(parsedFrontColor, alpha);
    }

    /**
     * name is filled from the entry's id, not from a separate name. favouriteId is always null and
     * detailAvailable always true for cached lines. A null entry leaves everything at defaults,
     * with stops empty and direction null.
     */
    public Line(LineCacheEntry lineCacheEntry) {
        if (lineCacheEntry != null) {
            id = lineCacheEntry.getId();
            name = lineCacheEntry.getId();
            terminalA = lineCacheEntry.getTerminalA();
            terminalB = lineCacheEntry.getTerminalB();
            frontColor = lineCacheEntry.getFrontColor();
            backColor = lineCacheEntry.getBackColor();
            mode = lineCacheEntry.getMode();
            operator = lineCacheEntry.getOperator();
            // A missing cached direction is treated as "TERMINAL_A". Any other stored value is
            // kept unchanged as the Direction id.
            String directionId = lineCacheEntry.getDirection() == null ? "TERMINAL_A" : lineCacheEntry.getDirection();
            String directionName = "";
            // The name comes from terminal A for a null or "TERMINAL_A" direction, and from
            // terminal B for any other value. It stays "" when that terminal is null. Example:
            // "TERMINAL_B" gives Direction("TERMINAL_B", terminal B's name).
            if (lineCacheEntry.getDirection() == null || lineCacheEntry.getDirection().equals("TERMINAL_A")) {
                if (lineCacheEntry.getTerminalA() != null) {
                    directionName = lineCacheEntry.getTerminalA().getName();
                }
            } else {
                if (lineCacheEntry.getTerminalB() != null) {
                    directionName = lineCacheEntry.getTerminalB().getName();
                }
            }
            direction = new Direction(directionId, directionName);
            favouriteId = null;
            pMR = be.evletor.mivb.mobile.model.PMR.parse(lineCacheEntry.getPmr());
            detailAvailable = true;
        }
    }

    /**
     * Terminals and direction are built with new, so they are non-null objects even when the
     * request's sub-objects are missing. type, departures and occupancyStatus are not set here.
     */
    public Line(LineRequest request) {
        if (request != null) {
            id = request.getId();
            name = request.getName();
            terminalA = new Terminal(request.getTerminalA());
            terminalB = new Terminal(request.getTerminalB());
            frontColor = request.getFrontColor();
            backColor = request.getBackColor();
            mode = request.getMode();
            operator = request.getOperator();
            direction = new Direction(request.getDirection());
            favouriteId = request.getFavouriteId();
            pMR = request.getpMR();
            detailAvailable = request.isDetailAvailable();
        }
    }

    /**
     * stops is replaced only when the response has a stop list; otherwise it stays the empty
     * default. departures stays null when the response has none.
     */
    public Line(LineResponse lineResponse) {
        if (lineResponse != null) {
            id = lineResponse.getId();
            name = lineResponse.getName();
            type = lineResponse.getType();
            terminalA = new Terminal(lineResponse.getTerminalA());
            terminalB = new Terminal(lineResponse.getTerminalB());
            if (lineResponse.getStops() != null) {
                stops = new ParcelableList<>();
                for (StopResponse stopResponse : lineResponse.getStops()) {
                    stops.add(new Stop(stopResponse));
                }
            }
            frontColor = lineResponse.getFrontColor();
            backColor = lineResponse.getBackColor();
            mode = lineResponse.getMode();
            operator = lineResponse.getOperator();

            if (lineResponse.getDepartures() != null) {
                departures = new ParcelableList<>();
                for (DepartureResponse departureResponse : lineResponse.getDepartures()) {
                    departures.add(new Departure(departureResponse));
                }
            }
            // An explicit direction is used only when both its id and its name are non-null.
            // Otherwise the direction is inferred from terminals, and its id is then a terminal id
            // rather than a DirectionType code.
            if (lineResponse.getDirection() != null && lineResponse.getDirection().getId() != null
                    && lineResponse.getDirection().getName() != null) {
                direction = new Direction(lineResponse.getDirection());
            } else {
                // Chooses terminal A when the first departure's direction name equals terminal A's
                // name. This reads the first departure's direction and terminal A without checking
                // them, so a null there throws NullPointerException.
                if (lineResponse.getDepartures() != null && !lineResponse.getDepartures().isEmpty() && lineResponse.getDepartures().get(0).getDirection().getName().equals(lineResponse.getTerminalA().getName())) {
                    direction = new Direction(lineResponse.getTerminalA().getId(), lineResponse.getTerminalA().getName());
                } else if (lineResponse.getTerminalB() != null) {
                    direction = new Direction(lineResponse.getTerminalB().getId(), lineResponse.getTerminalB().getName());
                }
            }
            favouriteId = lineResponse.getFavouriteId();
            pMR = lineResponse.getPMR();
            detailAvailable = lineResponse.isDetailAvailable();
            occupancyStatus = lineResponse.getOccupancyStatus();
        }
    }

    /**
     * Leaves type, departures and occupancyStatus unset, and stops as the empty default.
     */
    public Line(String id, String name, Terminal terminalA, Terminal terminalB, String frontColor,
                String backColor, String mode, String operator, Direction direction, String favouriteId,
                PMR pMR, boolean detailAvailable) {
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

    /**
     * Every field stays at its default: null, 0 or false, except stops, which starts as an empty
     * list.
     */
    public Line() {
    }

    public Line(FavoriteLineResponse line) {
        if (line != null) {
            id = line.getId();
            name = line.getName();
            terminalA = new Terminal(line.getTerminalA());
            terminalB = new Terminal(line.getTerminalB());
            frontColor = line.getFrontColor();
            backColor = line.getBackColor();
            mode = line.getMode();
            operator = line.getOperator();
            // Only the exact string "TERMINAL_A" selects terminal A. A null or any other direction
            // value builds the Direction from terminal B.
            direction = new Direction(line.getDirection() != null && line.getDirection().equals("TERMINAL_A") ? line.getTerminalA() : line.getTerminalB());
            favouriteId = line.getFavouriteId();
            pMR = PMR.parse(line.getPmr());
            detailAvailable = line.isDetailAvailable();
        }
    }

    /**
     * Shares the departure's Terminal objects by reference instead of wrapping them. The direction
     * id is always the "TERMINAL_B" code, so getTerminalDestination resolves to terminalB whenever
     * it is non-null. The name is "" when terminal B is null.
     */
    public Line(LineDeparture lineDeparture) {
        if (lineDeparture != null) {
            id = lineDeparture.getId();
            name = lineDeparture.getName();
            terminalA = lineDeparture.getTerminalA();
            terminalB = lineDeparture.getTerminalB();
            frontColor = lineDeparture.getFrontColor();
            backColor = lineDeparture.getBackColor();
            mode = lineDeparture.getMode();
            operator = lineDeparture.getOperator();
            pMR = lineDeparture.getPMR();
            detailAvailable = lineDeparture.isDetailAvailable();
            direction = new Direction(DirectionType.TERMINAL_B.name(), lineDeparture.getTerminalB() != null ? lineDeparture.getTerminalB().getName() : "");
        }
    }

    /**
     * getLine() is dereferenced without a check, so a departure with no line throws
     * NullPointerException. The direction string is used as both id and name. For example "X"
     * gives Direction("X", "X"), which DirectionType does not parse, so the destination falls back
     * to terminalB.
     */
    public Line(StopDeparture stopDeparture) {
        if (stopDeparture != null) {
            id = stopDeparture.getLine().getId();
            name = stopDeparture.getLine().getName();
            terminalA = stopDeparture.getLine().getTerminalA();
            terminalB = stopDeparture.getLine().getTerminalB();
            frontColor = stopDeparture.getLine().getFrontColor();
            backColor = stopDeparture.getLine().getBackColor();
            mode = stopDeparture.getLine().getMode();
            operator = stopDeparture.getLine().getOperator();
            direction = new Direction(stopDeparture.getDirection(), stopDeparture.getDirection());
            pMR = stopDeparture.getLine().getPMR();
            detailAvailable = stopDeparture.getLine().isDetailAvailable();
        }
    }

    /**
     * A response without a line leaves every field at its default, including a null direction.
     */
    public Line(StopDepartureResponse stopDepartureResponse) {
        if (stopDepartureResponse != null) {
            if (stopDepartureResponse.getLine() != null) {
                id = stopDepartureResponse.getLine().getId();
                name = stopDepartureResponse.getLine().getName();
                terminalA = new Terminal(stopDepartureResponse.getLine().getTerminalA());
                terminalB = new Terminal(stopDepartureResponse.getLine().getTerminalB());
                frontColor = stopDepartureResponse.getLine().getFrontColor();
                backColor = stopDepartureResponse.getLine().getBackColor();
                mode = stopDepartureResponse.getLine().getMode();
                operator = stopDepartureResponse.getLine().getOperator();
                direction = new Direction(stopDepartureResponse.getDirection(), stopDepartureResponse.getDirection());
                pMR = stopDepartureResponse.getLine().getPMR();
                detailAvailable = stopDepartureResponse.getLine().isDetailAvailable();
            }
        }
    }

    /**
     * destination must be non-null because equals is called on it. "TERMINAL_A" with terminal A
     * present copies terminal A's id and name. Anything else copies terminal B's, and with no
     * terminal B the direction becomes ("TERMINAL_B", ""), so a Line always leaves this
     * constructor with a direction when lineDeparture is non-null.
     */
    public Line(LineDeparture lineDeparture, String destination) {
        if (lineDeparture != null) {
            id = lineDeparture.getId();
            name = lineDeparture.getName();
            terminalA = lineDeparture.getTerminalA();
            terminalB = lineDeparture.getTerminalB();
            frontColor = lineDeparture.getFrontColor();
            backColor = lineDeparture.getBackColor();
            mode = lineDeparture.getMode();
            operator = lineDeparture.getOperator();
            pMR = lineDeparture.getPMR();
            detailAvailable = lineDeparture.isDetailAvailable();
            if (destination.equals(DirectionType.TERMINAL_A.name()) && lineDeparture.getTerminalA() != null) {
                direction = new Direction(lineDeparture.getTerminalA().getId(), lineDeparture.getTerminalA().getName());
            } else if (lineDeparture.getTerminalB() != null) {
                direction = new Direction(lineDeparture.getTerminalB().getId(), lineDeparture.getTerminalB().getName());
            } else {
                direction = new Direction(DirectionType.TERMINAL_B.name(), "");
            }
        }
    }

    /**
     * The argument is not null-checked, and only id, colors and mode are copied. name, terminals
     * and direction stay null.
     */
    public Line(LineFromFeature lineFromFeature) {
        this.id = lineFromFeature.id;
        this.frontColor = lineFromFeature.frontColor;
        this.backColor = lineFromFeature.backColor;
        this.mode = lineFromFeature.mode;
    }

    /**
     * Terminals and direction stay null, so getTerminalDestination and getTerminalDeparture return
     * null for these lines.
     */
    public Line(final LineOtherOperator lineOtherOperator) {
        if (lineOtherOperator != null) {
            id = lineOtherOperator.getLineId();
            name = lineOtherOperator.getName();
            frontColor = lineOtherOperator.getFrontColor();
            backColor = lineOtherOperator.getBackColor();
            mode = lineOtherOperator.getMode();
            operator = lineOtherOperator.getOperator();
        }
    }

    /**
     * Reads in the same order as writeToParcel. The class loaders passed here are used to rebuild
     * the nested parcelables.
     */
    protected Line(Parcel in) {
        id = in.readString();
        occupancyStatus = in.readInt();
        name = in.readString();
        terminalA = in.readParcelable(Terminal.class.getClassLoader());
        terminalB = in.readParcelable(Terminal.class.getClassLoader());
        frontColor = in.readString();
        backColor = in.readString();
        mode = in.readString();
        operator = in.readString();
        stops = in.readParcelable(Stop.class.getClassLoader());
        departures = in.readParcelable(Departure.class.getClassLoader());
        direction = in.readParcelable(Direction.class.getClassLoader());
        favouriteId = in.readString();
        pMR = (PMR) in.readSerializable();
        detailAvailable = in.readByte() != 0;
    }
}
