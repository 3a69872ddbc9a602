/*
 * Turns a stop-collection response into two lists of Stop objects, the current stops and their
 * connections, converting each StopResponse in response order. A null response or a null group
 * leaves the matching list empty. The getters return the live lists, so callers share them and can
 * modify them.
 */
package be.evletor.mivb.mobile.model.stop;

import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopsCollectionResponse;

import java.util.ArrayList;

public final class StopsCollection {

	private final ArrayList<Stop>	currentStops	= new ArrayList<Stop>();
	private final ArrayList<Stop>	connections		= new ArrayList<Stop>();

	public StopsCollection(StopsCollectionResponse res) {

		if (res != null) {
			Iterable<StopResponse> current = res.getCurrentStops();
			if (current != null)
				for (StopResponse c : current) {
					currentStops.add(new Stop(c));
				}
		}

		if (res != null) {
			Iterable<StopResponse> linked = res.getConnections();
			if (linked != null)
				for (StopResponse c : linked) {
					connections.add(new Stop(c));
				}
		}
	}

	public final ArrayList<Stop> getConnections() {
		return connections;
	}

	public final ArrayList<Stop> getCurrentStops() {
		return currentStops;
	}
}
