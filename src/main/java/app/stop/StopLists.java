/*
 * Turns a ConnectionsResponse into two lists of Stop, wrapping each StopResponse in order: CURRENT
 * entries go to currentStops and CONNECTIONS entries to connections. A null response or absent
 * list yields an empty list, so neither field is ever null.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.Stop;

import response.model.StopResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class StopLists
{
    public final ArrayList<Stop> currentStops;
    public final ArrayList<Stop> connections;

    public StopLists(ConnectionsResponse response)
    {
        currentStops = new ArrayList<>();
        connections = new ArrayList<>();
        if (response != null && response.getCurrentStops() != null)
        {
            Iterator<StopResponse> iterator = response.getCurrentStops().iterator();

            while (iterator.hasNext())
            {
                currentStops.add(new Stop(iterator.next()));
            }
        }

        if (response != null && response.getConnections() != null)
        {
            Iterator<StopResponse> iterator = response.getConnections().iterator();

            while (iterator.hasNext())
            {
                connections.add(new Stop(iterator.next()));
            }
        }
    }
}
