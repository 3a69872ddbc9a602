/*
 * Plain data holder for a line in departure lists. It is filled either from a LineResponse
 * (including headsign, PMR and the suspended flag) or from a Line, in which case headsign, pmr and
 * suspended stay at their defaults. The no-argument constructor is marked @Keep so that code
 * shrinking retains it.
 */
package be.evletor.mivb.mobile.line;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.common.PMR;

public class LineDeparture {

    @Keep
    public LineDeparture() {
    }

    public LineDeparture(LineResponse resp) {
        this.id = resp.getId();
        this.headsign = resp.getName();
        // Response terminals are wrapped in new Terminal objects, whereas the Line constructor
        // stores whatever the Line's getters return.
        if (resp.getTerminalA() != null) {
            this.terminalA = new Terminal(resp.getTerminalA());
        }
        if (resp.getTerminalB() != null) {
            this.terminalB = new Terminal(resp.getTerminalB());
        }
        this.frontColor = resp.getFrontColor();
        this.backColor = resp.getBackColor();
        this.mode = resp.getMode();
        this.operator = resp.getOperator();
        this.pmr = resp.getPMR();
        this.suspended = resp.isDetailAvailable();
    }

    public LineDeparture(Line line) {
        // A null line yields an object with every field at its default rather than an exception.
        if (line != null) {
            this.id = line.getId();
            if (line.getTerminalA() != null) this.terminalA = line.getTerminalA();
            if (line.getTerminalB() != null) this.terminalB = line.getTerminalB();
            this.frontColor = line.getFrontColor();
            this.backColor = line.getBackColor();
            this.mode = line.getMode();
            this.operator = line.getOperator();
        }
    }

    public String id;

    public String headsign;

    public Terminal terminalA;
    public Terminal terminalB;

    public String frontColor;
    public String backColor;
    public String mode;
    public String operator;
    public PMR pmr;
    public boolean suspended;
}
