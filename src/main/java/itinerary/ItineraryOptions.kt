/*
 * Holds itinerary search options in an immutable data class, where each property pairs a Type key
 * with its value. The preference defaults to "FASTEST", step-free defaults to false and every
 * transport mode defaults to true.
 */
package itinerary

import be.evletor.mivb.mobile.itinerary.domain.model.Type

data class ItineraryOptions(
    val preference: Pair<Type, String> = Type.ITINERARY_PREFERENCE_MODE to "FASTEST",
    val tec: Pair<Type, Boolean> = Type.TEC to true,
    val delijn: Pair<Type, Boolean> = Type.DELIJN to true,
    val sncb: Pair<Type, Boolean> = Type.SNCB to true,
    val train: Pair<Type, Boolean> = Type.TRAIN to true,
    val bus: Pair<Type, Boolean> = Type.BUS to true,
    val metro: Pair<Type, Boolean> = Type.METRO to true,
    val tram: Pair<Type, Boolean> = Type.TRAM to true,
    val stepFree: Pair<Type, Boolean> = Type.STEP_FREE to false,
)
