/*
 * Singleton exposing one a_2 value built from a fixed integer key and
 * ItineraryContentLambda.SECOND.
 */
package app.itinerary3;

import androidx.compose.runtime.internal.a_2;

public final class ItineraryComposableTwo {
    public static final ItineraryComposableTwo INSTANCE = new ItineraryComposableTwo();
    public static final a_2 CONTENT_ONE = new a_2(104576016, false, ItineraryContentLambda.SECOND);
}
