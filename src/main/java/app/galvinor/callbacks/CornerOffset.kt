/*
 * Computes where one corner piece of the centered frame is placed, as an integer pixel offset. The
 * constructor arguments are positional, and callers pass them in a different order per kind, so
 * each field's meaning depends on kind. The state is read on every invoke.
 */
package app.galvinor.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import be.evletor.mivb.mobile.galvinor.ui.readFloat

// Offset of one frame corner; kind 0 is the top right, 1 the bottom left, any other the bottom right corner.
class CornerOffset(
    private val originX: Float,
    private val originY: Float,
    private val cornerSize: Float,
    private val padding: Float,
    private val scaleState: State<Float>,
    private val kind: Int
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return when (kind) {
            0 -> {
                // With the top right arguments this is inset2 + sizePx - borderWidth * scale, the
                // frame's right edge less one corner width. toInt truncates toward zero.
                val x = (originX + originY - cornerSize * scaleState.readFloat()).toInt()
                val y = padding.toInt()
                IntOffset(x, y)
            }
            1 -> {
                val x = originX.toInt()
                val y = (originY + cornerSize - padding * scaleState.readFloat()).toInt()
                IntOffset(x, y)
            }
            else -> {
                val x = (originX + originY - cornerSize * scaleState.readFloat()).toInt()
                val y = (padding + originY - cornerSize * scaleState.readFloat()).toInt()
                IntOffset(x, y)
            }
        }
    }
}
