/*
 * Builds a display model for a stop or a journey, either from an OtherOperatorStop or from a line
 * detail response. The line detail path adds one DepartureInfo for each stop on the journey.
 * Fields the chosen constructor doesn't fill stay null, and the departure list is never null but
 * may be empty.
 */
package app.departures;

import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

import app.station.response.OtherOperatorsLineDetailResponse;
import app.station.response.StopOtherOperatorResponse;

import java.util.ArrayList;

public class OtherOperatorStopInfo {
    public String stopId;
    public String stopName;
    public LineInfo line;
    public String shortName;

    public String code;
    public String description;
    public final ArrayList<DepartureInfo> departureInfos = new ArrayList<DepartureInfo>();

    public OtherOperatorStopInfo() {
    }

    public OtherOperatorStopInfo(OtherOperatorStop otmStop) {
        if (otmStop != null) {
            // Fields map across names: stopId2 to stopId, shortName to stopName and stopCode to
            // shortName. code, description and departureInfos are left unset.
            this.stopId = otmStop.stopId2;
            this.stopName = otmStop.shortName;
            this.line = new LineInfo(otmStop.line);
            this.shortName = otmStop.stopCode;
        }
    }

    public OtherOperatorStopInfo(OtherOperatorsLineDetailResponse lineDetailResponse) {
        if (lineDetailResponse != null) {
            this.stopId = lineDetailResponse.getJourneyId();
            this.stopName = lineDetailResponse.getOperator();
            this.line = new LineInfo(lineDetailResponse.getLine());
            this.shortName = lineDetailResponse.getDestination();
            this.code = lineDetailResponse.getArrival();
            this.description = lineDetailResponse.getDeparture();

            // A null or empty stop list leaves departureInfos empty. Otherwise there is one entry
            // per stop, in the response's order.
            if((lineDetailResponse.getStops() != null) && (!lineDetailResponse.getStops().isEmpty())) {
                for(StopOtherOperatorResponse stopOtherOperatorResponse : lineDetailResponse.getStops()) {
                    this.departureInfos.add(new DepartureInfo(stopOtherOperatorResponse));
                }
            }
        }
    }
}
