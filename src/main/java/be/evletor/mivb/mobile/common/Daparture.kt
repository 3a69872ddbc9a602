/*
 * A singleton ItineraryAction subtype named Daparture that carries no data.
 */
package be.evletor.mivb.mobile.common

data object Daparture : ItineraryAction()
