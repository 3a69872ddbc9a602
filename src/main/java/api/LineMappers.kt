/*
 * Turns a LineResponse into three app-side models: a domain Line, a detailed line with stops and
 * departures, and a LineEntity summary. The mode and direction strings go through the enums'
 * fromString parsers.
 */
package api

import be.evletor.mivb.mobile.line.Departure
import be.evletor.mivb.mobile.line.Terminal
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.Stop

import line.entity.LineEntity

fun LineResponse.toDomainLine(): Line {
    return Line(
        id,
        TransportMode.fromString(mode),
        frontColor,
        backColor,
        terminalA?.name,
        terminalB?.name,
        Direction.fromString(direction)
    )
}

/**
 * A null receiver gives null. A missing occupancy status becomes 0 and a missing detail flag
 * becomes false. If a mapped list is not an ArrayList, the safe cast yields null.
 */
fun LineResponse?.toLineDetail(): be.evletor.mivb.mobile.line.Line? {
    if (this != null) {
        return be.evletor.mivb.mobile.line.Line(
            id,
            name,
            type,
            Terminal(terminalA),
            Terminal(terminalB),
            frontColor,
            backColor,
            mode,
            operator,
            stops?.map { Stop(it) } as? ArrayList<Stop>?,
            departures?.map { Departure(it) } as? ArrayList<Departure>?,
            direction,
            favoriteId,
            pmr,
            occupancyStatus ?: 0,
            detailAvailable ?: false
        )
    }
    return null
}

fun LineResponse.toLineSummary(): LineEntity? {
    // A response with no id gives no summary.
    val lineId = id ?: return null
    return LineEntity(
        lineId,
        mode,
        terminalA?.name,
        terminalB?.name,
        frontColor,
        backColor,
        direction,
        pmr?.code,
        operator
    )
}
