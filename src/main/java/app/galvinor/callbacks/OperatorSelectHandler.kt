/*
 * Acts as the (position, operator) callback for picking an operator. It wraps both values, the
 * current container and the lifecycle owner into one event, hands the event to onOperatorSelected,
 * and then hides the picker by setting visibleState to false.
 */
package app.galvinor.callbacks

import android.widget.FrameLayout

import be.evletor.mivb.mobile.galvinor.presentation.GalvinorEditEvent
import be.evletor.mivb.mobile.galvinor.presentation.GalvinorSetupEvent
import be.evletor.mivb.mobile.line.domain.Operator

/**
 * Mode 0 sends GalvinorSetupEvent and any other mode sends GalvinorEditEvent. The two events take
 * position and operator in opposite order.
 */
class OperatorSelectHandler(
    private val onOperatorSelected: (Any?) -> Unit,
    private val lifecycleOwner: androidx.lifecycle.x_2,
    private val containerState: p2.j1_2<FrameLayout?>,
    private val visibleState: p2.j1_2<Boolean>,
    private val mode: Int,
) : (Int, Operator) -> Unit {
    override fun invoke(position: Int, operator: Operator) {
        when (mode) {
            0 -> {
                // containerState is read at call time, so the event carries whatever FrameLayout,
                // possibly null, the state holds at that click.
                val event = GalvinorSetupEvent.SelectOperator(position, operator, containerState.value, this.lifecycleOwner)
                this.onOperatorSelected.invoke(event)
                // Visibility is cleared only after the event has been sent, in both branches.
                visibleState.value = false
            }
            else -> {
                val event = GalvinorEditEvent.SelectOperator(operator, position, containerState.value, this.lifecycleOwner)
                this.onOperatorSelected.invoke(event)
                visibleState.value = false
            }
        }

    }
}
