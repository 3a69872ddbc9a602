/*
 * Immutable row that links a line, a stop and a direction string to an integer position; the
 * constructor sets every field and the getters read them back.
 */
package be.evletor.mivb.mobile.model.join;

public class LinesStopsDB {
    private final String lineId;
    private final String stopId;
    private final String direction;
    private final int position;

    public LinesStopsDB(String lineId, String stopId, String direction, int position) {
        this.lineId = lineId;
        this.stopId = stopId;
        this.direction = direction;
        this.position = position;
    }

    public String getDirection() {
        return direction;
    }

    public String getLineId() {
        return lineId;
    }

    public int getPosition() {
        return position;
    }

    public String getStopId() {
        return stopId;
    }
}
