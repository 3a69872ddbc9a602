/*
 * Sealed root of itinerary actions, so a when over its subtypes can be exhaustive without an else
 * branch.
 */
package be.evletor.mivb.mobile.common

sealed class ItineraryAction
