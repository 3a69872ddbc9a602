/*
 * Singleton exposing one a_2 value built from a fixed integer key and
 * ItineraryContentLambda.FIRST.
 */
package app.itinerary3;

import androidx.compose.runtime.internal.a_2;

public final class ItineraryComposableOne {
    public static final ItineraryComposableOne INSTANCE = new ItineraryComposableOne();
    public static final a_2 CONTENT_ZERO = new a_2(-1042623765, false, ItineraryContentLambda.FIRST);
}
