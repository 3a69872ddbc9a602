/*
 * Splits a departures response into two stop lists. Entries from getRealTimes go to forwardStops
 * and entries from getTheoreticalTimes go to backwardStops, each wrapped as an OtherOperatorStop
 * in the response's order. A null response or a null list leaves the matching list empty.
 */
package app.departures;

import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

import app.station.response.OtherOperatorDeparturesResponse;
import app.station.response.OtherOperatorStopResponse;

import java.util.ArrayList;

public class StopGroups {
    public final ArrayList<OtherOperatorStop> forwardStops = new ArrayList<>();
    public final ArrayList<OtherOperatorStop> backwardStops = new ArrayList<>();

    public StopGroups(OtherOperatorDeparturesResponse response) {
        if (response != null) {
            if(response.getRealTimes() != null){
                for(OtherOperatorStopResponse forward: response.getRealTimes()){
                    forwardStops.add(new OtherOperatorStop(forward));
                }
            }

            if(response.getTheoreticalTimes() != null){
                for(OtherOperatorStopResponse backward: response.getTheoreticalTimes()){
                    backwardStops.add(new OtherOperatorStop(backward));
                }
            }

        }
    }
}
