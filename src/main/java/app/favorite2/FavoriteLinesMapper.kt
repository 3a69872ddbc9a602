/*
 * Turns each emitted list of stored line rows into a list of Line models of the same size and
 * order. The whole list is converted before it is passed on to collector, so the wrapped collector
 * receives one complete list per upstream emission.
 */
package app.favorite2

import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.Terminal
import kotlinx.coroutines.flow.FlowCollector
import line.entity.LineEntity

class FavoriteLinesMapper(
    val collector: FlowCollector<List<Line>>,
) : FlowCollector<List<LineEntity>> {

    override suspend fun emit(value: List<LineEntity>) {
        val entities = value
        val lines = ArrayList<Line>(entities.size)
        for (entity in entities) {
            val id = entity.id
            // A row with no PMR code falls back to PMR.NONE's code, so PMR.fromCode always
            // receives a code.
            val pmrCode = entity.pmr ?: PMR.NONE.code
            lines.add(
                Line(
                    id, id,
                    Terminal("TERMINAL_A", entity.terminalA),
                    Terminal("TERMINAL_B", entity.terminalB),
                    entity.textColor,
                    entity.backgroundColor,
                    entity.mode,
                    entity.operator,
                    entity.direction,
                    null,
                    PMR.fromCode(pmrCode),
                    true,
                )
            )
        }
        collector.emit(lines)
    }
}
