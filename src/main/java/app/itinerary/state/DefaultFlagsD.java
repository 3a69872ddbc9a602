/*
 * Holds one public int constant, VALUE, which is always zero.
 */
package app.itinerary.state;

public final class DefaultFlagsD {
    public static final int VALUE = 0;
}
