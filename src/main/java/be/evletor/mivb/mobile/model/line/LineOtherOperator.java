/*
 * Lightweight copy of a line's identity and colors: id, operator, front and back colors, mode and
 * name. It is filled either from a Line or from a network response. Line has a constructor that
 * takes this type back, so those six fields round-trip between the two.
 */
package be.evletor.mivb.mobile.model.line;

import android.graphics.Color;

import be.evletor.mivb.mobile.model.line.network.response.LineOtherOperatorResponse;

public class LineOtherOperator {

    /**
     * Only the back color has a fallback and a parsed cache; the front color is returned only as
     * its raw string.
     */
    static final String DEFAULT_COLOR_BACK = "#000000";

    private String lineId;
    private String operator;
    private String frontColor;
    private String backColor;
    private String mode;
    private String name;
    private transient Integer parsedBackColor;


    public String getBackColor() {
        return backColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getLineId() {
        return lineId;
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

    /**
     * Parses once and caches the result. A null backColor, for example after building from a null
     * Line, yields opaque black. An unreadable string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public Integer getParsedBackColor() {
        if (parsedBackColor == null) {
            parsedBackColor = Color.parseColor(backColor != null ? backColor : DEFAULT_COLOR_BACK);
        }
        return parsedBackColor;
    }

    /**
     * Reads Line's protected fields directly, which works because both classes share a package. A
     * null line leaves every field null.
     */
    public LineOtherOperator(final Line line) {
        if (line != null) {
            lineId = line.id;
            operator = line.operator;
            frontColor = line.frontColor;
            backColor = line.backColor;
            mode = line.mode;
            name = line.name;
        }
    }

    public LineOtherOperator(final LineOtherOperatorResponse lineOtherOperatorResponse) {
        if (lineOtherOperatorResponse != null) {
            lineId = lineOtherOperatorResponse.getLineId();
            operator = lineOtherOperatorResponse.getOperator();
            frontColor = lineOtherOperatorResponse.getFrontColor();
            backColor = lineOtherOperatorResponse.getBackColor();
            mode = lineOtherOperatorResponse.getMode();
            name = lineOtherOperatorResponse.getName();
        }
    }
}
