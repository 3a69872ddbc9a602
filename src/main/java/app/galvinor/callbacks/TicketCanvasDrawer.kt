/*
 * Draws a translucent overlay over the whole canvas and then clears a centred rounded rectangle
 * from it. The size and corner radius of the cleared area scale with the current progress value.
 * It is read inside the draw callback, so each frame uses the latest progress.
 */
package app.galvinor.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import be.evletor.mivb.mobile.galvinor.ui.ReadFloat
import kotlin.math.min

class TicketCanvasDrawer(
    private val density: Density,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val maxSize: Dp,
    private val progress: State<Float>,
    private val glowSize: Dp,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height
        val horizPx = density.run { horizontalPadding.toPx() }
        val vertPx = density.run { verticalPadding.toPx() }
        val maxPx = density.run { maxSize.toPx() }
        // The side is the canvas width minus twice both paddings, capped at maxSize. For example,
        // 1080 px wide with 48 px and 32 px paddings gives 1080 − 96 − 64 = 920, which an 800 px
        // cap reduces to 800.
        val squareSize = min(canvasWidth - horizPx * 2 - vertPx * 2, maxPx)
        // The window's width comes from ReadFloat, while its height on the next line comes from
        // progress.value.
        val scaledSize = progress.ReadFloat() * squareSize
        val squareExtent = progress.value * squareSize
        scope.drawRect(Color.c.copy(alpha = 0.7f), size = scope.size)
        val extentX = canvasWidth - scaledSize
        // Both offsets centre the window. With a 2000 px tall canvas, progress 0.5 and an 800 px
        // side, the height is 400 and the top is (2000 − 400) / 2 = 800.
        val centerOffsetV = (canvasHeight - squareExtent) / 2
        // The corner radius grows with progress and reaches the full glow size at 1.
        val ellipseSize = progress.value * density.run { glowSize.toPx() }
        // Cuts the centred rounded window out of the dimmed overlay
        scope.drawRoundRect(
            color = Color.i,
            topLeft = Offset(extentX / 2, centerOffsetV),
            size = Size(scaledSize, squareExtent),
            cornerRadius = CornerRadius(ellipseSize, ellipseSize),
            blendMode = BlendMode.Clear,
        )
    }
}
