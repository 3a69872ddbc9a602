/*
 * Holds a flat copy of a line's id, operator, colours, mode and name, built either from an API
 * response or from a Line model. Either constructor given null leaves every field null.
 */
package app.departures;

import api.LineResponse;

import be.evletor.mivb.mobile.line.Line;

public class LineInfo {
    public String id;
    public String operator;
    public String frontColor;
    public String backColor;
    public String mode;
    public String name;
    /**
     * Transient, so it is left out of serialization. No code in this class sets it, so it starts
     * null.
     */
    public transient Integer parsedBackColor;

    public LineInfo(LineResponse lineResponse) {
        if (lineResponse != null) {
            this.id = lineResponse.getId();
            this.operator = lineResponse.getOperator();
            this.frontColor = lineResponse.getFrontColor();
            this.backColor = lineResponse.getBackColor();
            this.mode = lineResponse.getMode();
            this.name = lineResponse.getName();
        }
    }

    public LineInfo(Line line) {
        if (line != null) {
            this.id = line.getId();
            this.operator = line.getOperator();
            this.frontColor = line.getFrontColor();
            this.backColor = line.getBackColor();
            this.mode = line.getMode();
            this.name = line.getName();
        }
    }

}
