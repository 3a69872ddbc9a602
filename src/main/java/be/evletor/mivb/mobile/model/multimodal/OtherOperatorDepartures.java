/*
 * Converts a departures response into two lists of OtherOperatorStop models, one for real-time
 * departures and one for timetable departures. A null response or a null list leaves the matching
 * list empty rather than null, so the getters never return null. They return the live lists, which
 * callers can modify.
 */
package be.evletor.mivb.mobile.model.multimodal;

import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorDeparturesResponse;
import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorStopResponse;

import java.util.ArrayList;

public class OtherOperatorDepartures {
	private final ArrayList<OtherOperatorStop> realTimes = new ArrayList<OtherOperatorStop>();
	private final ArrayList<OtherOperatorStop> theoreticalTimes = new ArrayList<OtherOperatorStop>();

	public OtherOperatorDepartures(OtherOperatorDeparturesResponse response){
		// Each response stop is wrapped one to one, keeping the server order.
		if(response != null){
			if(response.getRealTimes() != null){
				for(OtherOperatorStopResponse r : response.getRealTimes()){
					realTimes.add(new OtherOperatorStop(r));
				}
			}

			if(response.getTheoreticalTimes() != null){
				for(OtherOperatorStopResponse r : response.getTheoreticalTimes()){
					theoreticalTimes.add(new OtherOperatorStop(r));
				}
			}
		}
	}

	public ArrayList<OtherOperatorStop> getRealTimes() {
		return realTimes;
	}

	public ArrayList<OtherOperatorStop> getTheoreticalTimes() {
		return theoreticalTimes;
	}
}
