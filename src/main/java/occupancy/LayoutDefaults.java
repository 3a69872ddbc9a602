/*
 * Holds one shared int constant, DEFAULT_VALUE, which is zero.
 */
package occupancy;

public final class LayoutDefaults {
    public static final int DEFAULT_VALUE = 0;
}
