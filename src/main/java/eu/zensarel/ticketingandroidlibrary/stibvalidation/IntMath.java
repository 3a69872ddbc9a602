package eu.zensarel.ticketingandroidlibrary.stibvalidation;

/**
 * Utility class for integer math operations.
 */
public abstract class IntMath {
    /**
     * One step of a data-class hashCode (an R8 outline): (min + value) * max, where min is the hash
     * so far and max the multiplier.
     */
    public static int clamp(int value, int min, int max) {
        return (min + value) * max;
    }

}
