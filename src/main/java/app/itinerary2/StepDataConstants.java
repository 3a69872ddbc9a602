/*
 * Holds a single public int constant, DEFAULT_VALUE, set to zero.
 */
package app.itinerary2;

public final class StepDataConstants {

    public final static int DEFAULT_VALUE = 0;
}
