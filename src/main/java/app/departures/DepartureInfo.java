/*
 * Copies three fields of one stop response into plain public fields, and a null response leaves
 * all three null.
 */
package app.departures;

import app.station.response.StopOtherOperatorResponse;

public class DepartureInfo {
    public String id;
    public String destination;
    public String time;

    public DepartureInfo(StopOtherOperatorResponse stopResponse) {
        if (stopResponse != null) {
            this.destination = stopResponse.getName();
            this.time = stopResponse.getTheoreticalTime();
            this.id = stopResponse.getDelay();
        }
    }
}
