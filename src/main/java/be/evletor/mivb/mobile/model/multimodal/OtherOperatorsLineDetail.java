/*
 * Details of one journey on another operator's line: journey id, operator, line, destination,
 * arrival and departure times, and the list of stops. It can be seeded from an OtherOperatorStop,
 * which supplies only journey, operator, line and destination. It can also be filled completely
 * from a line detail response, which adds the times and stops. The stop list is never null, and
 * getStops returns it directly.
 */
package be.evletor.mivb.mobile.model.multimodal;

import be.evletor.mivb.mobile.model.line.LineOtherOperator;
import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorsLineDetailResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopOtherOperator;
import be.evletor.mivb.mobile.model.stop.network.response.StopOtherOperatorResponse;

import java.util.ArrayList;

public class OtherOperatorsLineDetail {
	private String journeyId;
	private String operator;
	private LineOtherOperator line;
	private String destination;
	private String arrival;
	private String departure;

	private final ArrayList<StopOtherOperator> stops = new ArrayList<StopOtherOperator>();

	/**
	 * Empty instance: all strings and the line are null, and stops is empty.
	 */
	public OtherOperatorsLineDetail(){}

	/**
	 * Arrival, departure and stops stay unset here, since a stop carries none of them.
	 */
	public OtherOperatorsLineDetail(OtherOperatorStop otherOperatorStop){
		if(otherOperatorStop != null){
			journeyId = otherOperatorStop.getJourneyID();
			operator = otherOperatorStop.getOperator();
			// The stop's Line is converted into the LineOtherOperator type this class stores.
			line = new LineOtherOperator(otherOperatorStop.getLine());
			destination = otherOperatorStop.getDestination();
		}
	}

	public OtherOperatorsLineDetail(OtherOperatorsLineDetailResponse response){
		if (response != null){
			journeyId = response.getJourneyId();
			operator = response.getOperator();
			line = new LineOtherOperator(response.getLine());
			destination = response.getDestination();
			arrival = response.getArrival();
			departure = response.getDeparture();

			// A null or empty stop list leaves stops empty; otherwise each response stop is
			// converted in order.
			if(response.getStops() != null && !response.getStops().isEmpty())
				for(StopOtherOperatorResponse r : response.getStops())
					stops.add(new StopOtherOperator(r));
		}
	}

	public String getArrival() {
		return arrival;
	}

	public String getDeparture() {
		return departure;
	}

	public String getDestination() {
		return destination;
	}

	public String getJourneyId() {
		return journeyId;
	}

	public LineOtherOperator getLine() {
		return line;
	}

	public String getOperator() {
		return operator;
	}

	public ArrayList<StopOtherOperator> getStops() {
		return stops;
	}
}
