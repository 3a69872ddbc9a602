/*
 * Builds a custom card outline by combining two paths with a path operation and returning the
 * result as a generic outline. The first path covers the full bounds with rounded top corners. The
 * second path follows the edges and has arcs centred on each bottom corner.
 */
package app.galvinor.callbacks

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * notchWidth becomes the radius of the top corners, and notchRadius becomes the radius of the
 * bottom-corner arcs.
 */
class TicketNotchShape(
    private val notchWidth: Dp = 12.dp,
    private val notchRadius: Dp = 16.dp,
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val notchPx = density.run { notchWidth.toPx() }
        val radiusPx = density.run { notchRadius.toPx() }
        // Full bounds with rounded top corners only
        val outerPath = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    topLeftCornerRadius = CornerRadius(notchPx, notchPx),
                    topRightCornerRadius = CornerRadius(notchPx, notchPx),
                ),
            )
        }
        // Traced along the top, right and bottom edges with arcs around both bottom corners
        val notchPath = Path().apply {
            // With no moveTo, the path starts at the origin, so its first segment runs along the
            // top edge.
            lineTo(size.width, 0f)
            // The line stops one radius above the bottom-right corner. The rectangle that follows
            // is centred on that corner and is twice the radius wide: a 300 × 200 px size with a
            // 48 px radius gives Rect(252, 152, 348, 248).
            lineTo(size.width, size.height - radiusPx)
            c(
                Rect(size.width - radiusPx, size.height - radiusPx, size.width + radiusPx, size.height + radiusPx),
                270f,
            )
            // The bottom edge ends one radius from the left side, where the second rectangle is
            // centred on the bottom-left corner.
            lineTo(radiusPx, size.height)
            c(Rect(-radiusPx, size.height - radiusPx, radiusPx, size.height + radiusPx), 0f)
        }
        // A generic outline lets clipping and drawing follow the combined path itself rather than
        // a plain or rounded rectangle.
        val result = Path.combine(PathOperation.b, outerPath, notchPath)
        return Outline.Generic(result)
    }
}
