/*
 * Holds one shared int constant, DEFAULT_INDEX, which is zero.
 */
package occupancy;

public final class StateDefaults {
    public static final int DEFAULT_INDEX = 0;
}
