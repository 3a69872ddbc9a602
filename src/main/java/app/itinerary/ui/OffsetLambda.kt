package app.itinerary.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * The offset is read from state on every call, so it follows the state's current value without
 * recreating this object.
 */
class OffsetLambda(
    val factor: Float,
    val state: State<Float>,
    val kind: Int
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // kind 0 moves down by state * factor, any other kind moves up by the same amount
        val pullProgress =
            if (this.kind == 0) {
                (this.state.value * this.factor).toInt()
            } else {
                (-this.state.value * this.factor).toInt()
            }
        // Only vertical. toInt truncates toward zero, so 0.5 * 3 = 1.5 gives 1 for kind 0 and -1
        // otherwise.
        return IntOffset(0, pullProgress)
    }
}
