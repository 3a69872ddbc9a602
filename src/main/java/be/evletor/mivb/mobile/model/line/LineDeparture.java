/*
 * Flattened line data attached to a departure: identifiers, terminals, colors, mode, operator and
 * accessibility flag. It is filled from a network response or taken from a Line. The
 * Line(LineDeparture) constructors read it back, so the two types convert in both directions,
 * though not every field survives the trip.
 */
package be.evletor.mivb.mobile.model.line;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.line.network.response.LineDepartureResponse;

public class LineDeparture {
    private String id;

    private String name;

    private Terminal terminalA;

    private Terminal terminalB;

    private String frontColor;

    private String backColor;

    private String mode;

    private String operator;

    private PMR pMR;

    private boolean detailAvailable;

    @Keep
    public LineDeparture() {
    }

    public String getBackColor() {
        return backColor;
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

    public String getOperator() {
        return operator;
    }

    public PMR getPMR() {
        return pMR;
    }

    public Terminal getTerminalA() {
        return terminalA;
    }

    public Terminal getTerminalB() {
        return terminalB;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }

    /**
     * The response is not null-checked. Terminals are wrapped only when present, so a missing
     * terminal stays null here, unlike the Line constructors that always wrap with new Terminal.
     */
    public LineDeparture(LineDepartureResponse lineDepartureResponse) {
        id = lineDepartureResponse.getId();
        name = lineDepartureResponse.getName();
        if (lineDepartureResponse.getTerminalA() != null) {
            terminalA = new Terminal(lineDepartureResponse.getTerminalA());
        }
        if (lineDepartureResponse.getTerminalB() != null) {
            terminalB = new Terminal(lineDepartureResponse.getTerminalB());
        }
        frontColor = lineDepartureResponse.getFrontColor();
        backColor = lineDepartureResponse.getBackColor();
        mode = lineDepartureResponse.getMode();
        operator = lineDepartureResponse.getOperator();
        pMR = lineDepartureResponse.getPMR();
        detailAvailable = lineDepartureResponse.isDetailAvailable();
    }

    /**
     * Shares the Line's Terminal objects by reference. name, pMR and detailAvailable are not
     * copied, so they stay null or false. A Line built back from this instance therefore has a
     * null name. A null line leaves every field at its default.
     */
    public LineDeparture(Line line) {
        if (line != null) {
            id = line.getId();
            if (line.getTerminalA() != null) {
                terminalA = line.getTerminalA();
            }
            if (line.getTerminalB() != null) {
                terminalB = line.getTerminalB();
            }
            frontColor = line.getFrontColor();
            backColor = line.getBackColor();
            mode = line.getMode();
            operator = line.getOperator();
        }
    }
}
