/*
 * Pairs an OccupancyGroups source with its own copy of a stop list; a null list gives an empty
 * one, and later changes to the caller's list do not show here.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.Stop;

import occupancy.OccupancyGroups;

import java.util.ArrayList;
import java.util.List;

public class StopGroup
{
    public final ArrayList<Stop> stops;
    public final OccupancyGroups source;

    public StopGroup(OccupancyGroups source, List<Stop> stops)
    {
        this.stops = new ArrayList<>();
        this.source = source;
        if (stops != null)
        {
           this.stops.addAll(stops);
        }
    }
}
