/*
 * Declares one compile-time int constant, DEFAULT_VALUE, equal to zero.
 */
package app.itinerary2;

public final class StepUiConstants {

    public final static int DEFAULT_VALUE = 0;
}
