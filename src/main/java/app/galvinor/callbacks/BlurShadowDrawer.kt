/*
 * Paints a shadow behind content as a draw callback: the shape's outline is enlarged, filled with
 * the shadow colour, optionally blurred, and drawn shifted by the translation. Dp values are
 * converted to pixels with the density of the scope it is drawn into.
 */
package app.galvinor.callbacks

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp

class BlurShadowDrawer(
    private val shadowOffset: Dp,
    private val shadowShape: Shape,
    private val shadowColor: Color,
    private val blurRadius: Dp,
    private val translateX: Dp,
    private val translateY: Dp,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The offset is added once to each dimension, with the outline anchored at the top-left. A
        // 200 px wide box with an 8 px offset gives a 208 px outline that grows only to the right
        // and downward.
        val width = scope.size.width + scope.run { shadowOffset.toPx() }
        val height = scope.size.height + scope.run { shadowOffset.toPx() }
        val shadowOutline = shadowShape.createOutline(Size(width, height), scope.layoutDirection, scope)
        val framePaint = Paint().apply { color = shadowColor }
        // A radius of zero or less skips the mask filter, so the shadow is drawn with sharp edges.
        if (scope.run { blurRadius.toPx() } > 0f) {
            framePaint.asFrameworkPaint().maskFilter =
                BlurMaskFilter(scope.run { blurRadius.toPx() }, BlurMaskFilter.Blur.NORMAL)
        }
        // save and restore keep the translation from affecting later drawing on the same canvas.
        scope.drawIntoCanvas { canvas ->
            canvas.save()
            canvas.translate(scope.run { translateX.toPx() }, scope.run { translateY.toPx() })
            canvas.drawOutline(shadowOutline, framePaint)
            canvas.restore()
        }
    }
}
