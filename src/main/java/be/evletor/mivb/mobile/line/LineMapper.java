/*
 * Converts between line forms: a list of API LineResponse objects into Line objects, and a Line
 * into the LineEntity row that LineDaoImpl stores.
 */
package be.evletor.mivb.mobile.line;

import api.LineMappersKt;
import api.LineResponse;
import line.entity.LineEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LineMapper {
    public static ArrayList convertAll(List lines) {
        final ArrayList destination = new ArrayList();
        // A null input yields an empty list rather than null.
        if (lines != null) {
            Iterator lineResponses = lines.iterator();
            while (lineResponses.hasNext()) {
                final LineResponse currentLine = (LineResponse) lineResponses.next();
                final Line lineDetail = LineMappersKt.toLineDetail(currentLine);
                destination.add(lineDetail);
            }
        }
        return destination;
    }

    public static LineEntity toLineEntity(Line line) {
        // Arguments follow LineEntity's column order. Terminal names and the PMR code are read
        // through getTerminalA, getTerminalB and the pMR field, so a Line with no terminal or no
        // PMR throws NullPointerException.
        return new LineEntity(
                line.getId(),
                line.getMode(),
                line.getTerminalA().name,
                line.getTerminalB().name,
                line.getFrontColor(),
                line.getBackColor(),
                line.getDirection(),
                line.pMR.code,
                line.getOperator()
        );
    }
}
