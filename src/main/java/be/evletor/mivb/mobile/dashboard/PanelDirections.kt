package be.evletor.mivb.mobile.dashboard

import android.content.Context
import androidx.navigation.NavDirections
import app.di2.StopDetailNavAction
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.PlaceTypeDefinition
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.domain.model.Departure
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.stop.domain.model.Stop as DomainStop

/** A tapped stop of the default panel (favourite or nearby) opens its detail, as the detail's domain stop. */
internal fun stopDetailDirections(stop: Stop): NavDirections {
    fun domainLine(line: Line) = DomainLine(
        line.id, TransportMode.fromString(line.mode), line.frontColor, line.backColor,
        line.terminalA?.name, line.terminalB?.name, Direction.fromString(line.direction)
    )
    return StopDetailNavAction(
        DomainStop(
            id = stop.stopId, stopAreaId = stop.alias, name = stop.name, line = stop.line?.let(::domainLine),
            connections = stop.lines?.map(::domainLine) ?: emptyList(), direction = stop.direction,
            departures = stop.nextDepartures.map { Departure(it.arrivalTime, it.message, it.direction) }
        )
    )
}

/** A tapped favourite address becomes the itinerary search's destination. */
internal fun itinerarySearchDirections(address: FavoritePlaceOld): NavDirections =
    ActionDashboardToItinerarySearchFragment().apply { arguments["destination"] = address.place }

/** The icon of the place's type; null for a type PlaceTypeDefinition lacks. */
val Place.icon: Int? get() = PlaceTypeDefinition.typeByKey[type]?.icon

/** The place as the search bar names it: the current location by its label, any other by name, else address. */
fun Place.getAddressName(context: Context): String =
    if (type == PlaceTypeDefinition.CURRENT_LOCATION.key) context.getString(R.string.form_current_location)
    else getName().ifEmpty { address.orEmpty() }
