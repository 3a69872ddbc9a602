/*
 * Handles taps on dashboard list items, and kind decides what the tapped value is. Kind 0 treats
 * it as a saved address and opens itinerary search with that place as the destination. Any other
 * kind treats it as a stop and opens stop detail after converting the stop, its line, its lines
 * and its next departures into domain types. Both branches log analytics after asking for
 * navigation, using the recycler view's context.
 */
package app.dashboard

import address.AddressRepository
import app.core.common.AnalyticsEvents
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.dashboard.DefaultPanelFragment
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.domain.model.Departure
import be.evletor.mivb.mobile.stop.domain.model.Stop as DomainStop
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import app.di2.StopDetailNavAction

class StopSelectionHandler internal constructor(
    private val fragment: DefaultPanelFragment,
    private val recyclerView: RecyclerView,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(place: Any?) {
        when (kind) {
            0 -> {
                // This bare cast throws for any other type. After it, the smart cast lets place be
                // used as AddressRepository without further casts.
                place as AddressRepository
                fragment.onNavigationRequest(
                    navAction =
                    ActionDashboardToItinerarySearchFragment().apply {
                        // The destination travels in the navigation arguments under the key
                        // "destination".
                        arguments["destination"] = place.place
                    },
                )
                // The event records the name of the address type alongside the screen name.
                AnalyticsEvents.sendEvent(
                    context = recyclerView.context,
                    event = "Favourite_Address",
                    params = hashMapOf(
                        "Screenname" to "Iti_Itinerary",
                        "AddressType" to place.type.name
                    )
                )
            }
            else -> {
                val stop = place as Stop
                val domainStop = DomainStop(
                    stopId = stop.stopId,
                    alias = stop.alias,
                    name = stop.name,
                    line = DomainLine(
                        id = stop.line?.id,
                        mode = TransportMode.fromString(stop.line?.mode),
                        frontColor = stop.line?.frontColor,
                        backColor = stop.line?.backColor,
                        terminalA = stop.line?.terminalA?.name,
                        terminalB = stop.line?.terminalB?.name,
                        direction = Direction.fromString(stop.line?.direction)
                    ),
                    connections = stop.lines?.map {
                        DomainLine(
                            id = it.id,
                            mode = TransportMode.fromString(it.mode),
                            frontColor = it.frontColor,
                            backColor = it.backColor,
                            terminalA = it.terminalA?.name,
                            terminalB = it.terminalB?.name,
                            direction = Direction.fromString(it.direction)
                        )
                    } ?: emptyList(),
                    direction = stop.direction,
                    departures = stop.nextDepartures.map { Departure(it.lineId, it.destination, it.time) }
                )
                fragment.onNavigationRequest(
                    navAction = StopDetailNavAction(domainStop),
                )
                // The original stop, not the converted domain stop, is what gets logged.
                AnalyticsEvents.logFavouriteStop(
                    context = recyclerView.context,
                    stop = stop,
                    screenName = "Iti_Itinerary"
                )
            }
        }
    }
}
