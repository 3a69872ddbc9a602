/*
 * Pairs a float value with its Percentage range; both are fixed.
 */
package occupancy;

public class OccupancyBucket {
    public final float value;
    public final Percentage range;

    public OccupancyBucket(float value, Percentage range) {
        this.value = value;
        this.range = range;
    }
}
