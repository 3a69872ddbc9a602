/*
 * Holds one slot's fixed values and its nested lists of OccupancyBucket. The outer list is copied
 * into its own ArrayList, so later changes to the caller's outer list are not seen, and null
 * leaves groups empty.
 */
package occupancy;

import java.util.ArrayList;
import java.util.List;

public class HourSlot {
    public final int index;
    public final boolean isOpen;
    public final boolean isFull;
    public final float weight;
    public final int count;
    public final ArrayList<List<OccupancyBucket>> groups = new ArrayList<>();

    public HourSlot(int index, boolean isOpen, boolean isFull, float weight, int count, List<List<OccupancyBucket>> groups) {
        this.index = index;
        this.isOpen = isOpen;
        this.isFull = isFull;
        this.weight = weight;
        this.count = count;
        if(groups != null){
            this.groups.addAll(groups);
        }
    }
}
