package eu.zensarel.ticketingandroidlibrary.stibvalidation;


/**
 * Utility class for selecting values based on a flag.
 */
public abstract class FlagIntMath {
    /**
     * Selects a value from two candidates according to a boolean flag.
     *
     * @param flag   The boolean flag that drives the selection.
     * @param first  The first candidate value.
     * @param second The second candidate value.
     * @return The selected value.
     */
    public static int select(boolean flag, int first, int second) {
        // One data-class hashCode step for a Boolean (an R8 outline): first is the hash so far,
        // second the multiplier.
        return (first + Boolean.hashCode(flag)) * second;
    }

}
