/*
 * Places four corner pieces around a square frame centered in a BoxWithConstraints, sized from the
 * container width and an animated fraction. The class is itself the composable content lambda of
 * that box, so it can be passed wherever such content is expected. invoke reads the pixel
 * constraints and derives the frame side and its two insets. For each corner it then remembers an
 * offset lambda and passes it, with a Corner value and a size modifier, to gf_2.a. The fraction is
 * read during composition and again inside the CornerOffset lambdas when they are called.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.galvinor.ui.readFloat
import be.evletor.mivb.mobile.core.ui.shapes.Corner
import com.google.android.gms.internal.mlkit_vision_barcode.gf_2

class CornerBorderBox(
    private val horizontalPadding: Float,
    private val maxSize: Float,
    private val cornerScale: Float,
    private val borderWidth: Float,
    private val fraction: State<Float>
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val containerWidth = scope.constraints.maxWidth.toFloat()
        val containerHeight = scope.constraints.maxHeight.toFloat()
        // The frame side is the padded width capped at maxSize. For a 1080 by 1920 px container,
        // padding 40 and maxSize 800, it is min(1000, 800) = 800.
        val baseSize = minOf(containerWidth - (2f * horizontalPadding), maxSize)
        val sizePx = baseSize * fraction.readFloat()
        // Centers the frame inside the available space
        val inset = (containerHeight - sizePx) / 2f
        // This is the horizontal inset. With the numbers above and a fraction reading of 1 it is
        // (1080 - 800) / 2 = 140, while inset is (1920 - 800) / 2 = 560.
        val inset2 = (scope.constraints.maxWidth.toFloat() - sizePx) / 2f
        val cornerRadius = fraction.value * 37f

        val topLeftOffset = remember(inset2, inset) { SemanticsOffsetLambda(0, inset2, inset) }
        // Offsets are in pixels taken from the constraints, while the size is cornerScale dp
        // scaled by the fraction.
        gf_2.a(
            Corner.TopLeft,
            Modifier
                .offset(topLeftOffset)
                .size((fraction.value * cornerScale).dp),
            Color.Transparent,
            0.0f,
            cornerRadius,
            0.0f
        )

        // The keys include the State object, not its value, so this lambda is kept when the
        // fraction changes and reads the fraction itself when called.
        val topRightOffset = remember(inset2, sizePx, borderWidth, fraction, inset) {
            CornerOffset(inset2, sizePx, borderWidth, inset, fraction, 0)
        }
        gf_2.a(
            Corner.TopRight,
            Modifier
                .offset(topRightOffset)
                .size((fraction.value * cornerScale).dp),
            Color.Transparent,
            0.0f,
            fraction.value * 37f,
            0.0f
        )

        val bottomLeftOffset = remember(inset2, inset, sizePx, borderWidth, fraction) {
            CornerOffset(inset2, inset, sizePx, borderWidth, fraction, 1)
        }
        gf_2.a(
            Corner.BottomLeft,
            Modifier
                .offset(bottomLeftOffset)
                .size((fraction.value * cornerScale).dp),
            Color.Transparent,
            0.0f,
            fraction.value * 37f,
            0.0f
        )

        val bottomRightOffset = remember(inset2, sizePx, borderWidth, fraction, inset) {
            CornerOffset(inset2, sizePx, borderWidth, inset, fraction, 2)
        }
        gf_2.a(
            Corner.BottomRight,
            Modifier
                .offset(bottomRightOffset)
                .size((fraction.value * cornerScale).dp),
            Color.Transparent,
            0.0f,
            fraction.value * 37f,
            0.0f
        )
    }
}
