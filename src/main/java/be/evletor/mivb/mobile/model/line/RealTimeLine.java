/*
 * A Line that also carries live data: waiting times per stop and vehicle positions. It is built
 * either by copying the static fields of an existing Line or by converting a RealTimeLineResponse,
 * which turns the nested terminals, stops and waiting times into model objects. The getters return
 * the inherited fields directly. getWaitingTimes and getPositionVehicle hand out the live lists
 * themselves, and RealTimeLineDetail reads them to refresh stops.
 */
package be.evletor.mivb.mobile.model.line;

import be.evletor.mivb.mobile.model.line.network.response.PositionVehicle;
import be.evletor.mivb.mobile.model.line.network.response.RealTimeLineResponse;
import be.evletor.mivb.mobile.model.line.network.response.WaitingTimeResponse;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;

public class RealTimeLine extends Line {

    /**
     * Final and created empty, so getWaitingTimes never returns null. It stays empty when the
     * object is built from a Line.
     */
    private final ArrayList<WaitingTime> waitingTimes = new ArrayList<>();

    /**
     * Stays null when the object is built from a Line, until setPositionVehicle is called; the
     * response constructor stores the response's list as is.
     */
    private ArrayList<PositionVehicle> positionVehicle;

    @Override
    public String getBackColor() {
        return this.backColor;
    }

    @Override
    public Direction getDirection() {
        return this.direction;
    }

    @Override
    public String getFrontColor() {
        return this.frontColor;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getMode() {
        return this.mode;
    }

    @Override
    public String getOperator() {
        return this.operator;
    }

    public ArrayList<PositionVehicle> getPositionVehicle() {
        return this.positionVehicle;
    }

    @Override
    public ParcelableList<Stop> getStops() {
        return this.stops;
    }

    @Override
    public Terminal getTerminalA() {
        return this.terminalA;
    }

    @Override
    public Terminal getTerminalB() {
        return this.terminalB;
    }

    public ArrayList<WaitingTime> getWaitingTimes() {
        return this.waitingTimes;
    }

    @Override
    public boolean isDetailAvailable() {
        return this.detailAvailable;
    }

    public void setPositionVehicle(ArrayList<PositionVehicle> positionVehicle) {
        this.positionVehicle = positionVehicle;
    }

    /**
     * A null line leaves every field at its default. Waiting times and vehicle positions are not
     * taken from the source; its stops are appended to this object's inherited stops collection.
     */
    public RealTimeLine(Line line) {
        if (line != null) {
            this.id = line.getId();
            this.terminalA = line.getTerminalA();
            this.terminalB = line.getTerminalB();
            this.frontColor = line.getFrontColor();
            this.backColor = line.getBackColor();
            this.mode = line.getMode();
            this.operator = line.getOperator();
            this.name = line.getName();
            this.pMR = line.getPMR();
            this.detailAvailable = line.isDetailAvailable();
            this.direction = line.getDirection();
            if (line.getStops() != null) {
                this.stops.addAll(line.getStops());
            }
        }
    }

    /**
     * A null response leaves every field at its default.
     */
    public RealTimeLine(RealTimeLineResponse response) {
        if (response != null) {
            this.id = response.getId();
            // Terminal objects are created even when the response terminal is null; their id and
            // name then stay null, so current below is never null.
            this.terminalA = new Terminal(response.getTerminalA());
            this.terminalB = new Terminal(response.getTerminalB());
            this.frontColor = response.getFrontColor();
            this.backColor = response.getBackColor();
            this.mode = response.getMode();
            this.operator = response.getOperator();
            this.name = response.getName();
            this.pMR = response.getpMR();
            this.detailAvailable = response.isDetailAvailable();
            if (response.getDirection() != null) {
                // Any direction other than "TERMINAL_A" selects terminal B. For example,
                // "TERMINAL_B" or an unexpected string both take terminal B's name.
                final Terminal current = response.getDirection().equals("TERMINAL_A") ? this.terminalA : this.terminalB;
                this.direction = new Direction(response.getDirection(), current.getName());
            }
            if (response.getStops() != null) {
                for (StopResponse stop : response.getStops())
                    stops.add(new Stop(stop));
            }

            this.positionVehicle = response.getPositionVehicle();
            // A null waiting-time list leaves the final list empty instead of null.
            if (response.getWaitingTimes() != null) {
                for (WaitingTimeResponse wt : response.getWaitingTimes()) {
                    this.waitingTimes.add(new WaitingTime(wt));
                }
            }
        }
    }
}
