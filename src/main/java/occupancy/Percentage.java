/*
 * Wraps one float ratio, stored as given with no range check.
 */
package occupancy;

public class Percentage {
    public final float ratio;

    public Percentage( float ratio) {
        this.ratio = ratio;
    }
}
