/*
 * Keeps its own ArrayList of HourSlot copied from the argument; null gives an empty list.
 */
package occupancy;

import java.util.ArrayList;
import java.util.List;

public class OccupancyGroups {
    public final ArrayList<HourSlot> groups = new ArrayList<>();

    public OccupancyGroups(List<HourSlot> groups) {
        if(groups != null){
            this.groups.addAll(groups);
        }
    }
}
