/*
 * Holds one constant: the default index, zero.
 */
package app.itinerary2;

public final class StepIndexDefaults {
    public static final int DEFAULT_INDEX = 0;
}
