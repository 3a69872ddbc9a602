/*
 * Holds one constant: the default index, also zero.
 */
package app.itinerary2;

public final class StepIndexDefaultsAlt {
    public static final int DEFAULT_INDEX = 0;
}
