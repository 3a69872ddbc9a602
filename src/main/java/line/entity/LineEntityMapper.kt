/*
 * Converts a stored line into the domain Line, parsing mode and direction through their enums'
 * fromString; pmr and operator are not carried over.
 */
package line.entity

import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode

fun LineEntity.toLine(): Line = Line(
    id = id,
    transportMode = TransportMode.fromString(mode),
    textColor = textColor,
    backgroundColor = backgroundColor,
    terminalA = terminalA,
    terminalB = terminalB,
    direction = Direction.fromString(direction)
)
