/*
 * Packs the body of a list section (departures, line badges for one mode, or extra contracts) into
 * an object usable as a composable lambda that takes a scope. The integer kind picks what to draw
 * and how the items and scope are cast. Kinds 1 to 3 read the scope as a FlowRowScope to center
 * the mode label vertically, the default kind reads it as an AnimatedVisibilityScope, and kind 0
 * ignores it. An item or scope of the wrong type fails its cast with a ClassCastException.
 */
package app.stop.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.line.ui.LineNumberBadge
import app.line.ui.TransportModeLabel
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.beltefen.domain.model.Contract
import be.evletor.mivb.mobile.beltefen.ui.ContractItem
import be.evletor.mivb.mobile.stop.domain.model.Departure

@OptIn(ExperimentalLayoutApi::class)
internal class StopSectionLambda(private val kind: Int, private val items: List<Any>) : @Composable (Any) -> Unit {
    /**
     * kinds:
     * 0 -> departures of a stop (FlowRow content)
     * 1 -> metro lines (FlowRow content), only when there are any
     * 2 -> tram lines (FlowRow content)
     * 3 -> bus lines (FlowRow content)
     * otherwise -> contracts after the first three (AnimatedVisibility content)
     */
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                items.forEach {
                    // Each item must be a Departure; the scope is not read.
                    DepartureRow(it as Departure)
                }
            }
            1 -> {
                val flowRowScope = scope as FlowRowScope
                if (items.isNotEmpty()) {
                    // Unlike kinds 2 and 3, an empty list draws nothing here, not even the mode
                    // label.
                    TransportModeLabel(TransportMode.METRO, modifier = with(flowRowScope) { Modifier.align(Alignment.CenterVertically) })
                    // The spacer before each badge gives an 8dp gap after the label and between
                    // badges, with none trailing.
                    items.forEach { item ->
                        Spacer(Modifier.width(8.dp))
                        LineNumberBadge(line = item as Line,)
                    }
                }
            }
            2 -> {
                val flowRowScope = scope as FlowRowScope
                TransportModeLabel(TransportMode.TRAM, modifier = with(flowRowScope) { Modifier.align(Alignment.CenterVertically) })
                items.forEach { item ->
                    Spacer(Modifier.width(8.dp))
                    LineNumberBadge(line = item as Line,)
                }
            }
            3 -> {
                val flowRowScope = scope as FlowRowScope
                TransportModeLabel(TransportMode.BUS, modifier = with(flowRowScope) { Modifier.align(Alignment.CenterVertically) })
                items.forEach { item ->
                    Spacer(Modifier.width(8.dp))
                    LineNumberBadge(line = item as Line,)
                }
            }
            else -> {
                scope as AnimatedVisibilityScope
                Column {
                    // Skips the first three contracts. With 5 items the range is 0..<2, drawing
                    // items[3] and items[4]; with 3 or fewer the range is empty and only an empty
                    // Column is drawn.
                    for (i in 0..<(items.count() - 3)) {
                        Spacer(Modifier.height(16.dp))
                        ContractItem(items[i+3] as Contract)
                    }
                }
            }
        }
    }
}
