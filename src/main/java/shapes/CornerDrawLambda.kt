/*
 * Draws an L-shaped corner mark in one corner of the drawing area, picked by the ordinal of
 * corner: two straight arms along the edges, joined by an arc. invoke converts the three
 * Density-based sizes to pixels. Each branch then computes its points from the scope's size and
 * passes them to DrawingScope as float pairs packed by packFloats. The width and height are read
 * from the high and low 32 bits of scope.size. Every line and arc is inset by half the stroke
 * thickness from the edges it runs along.
 */
package shapes

import be.evletor.mivb.mobile.core.ui.shapes.Corner

import drawing.DrawingScope
import drawing.StrokeStyle

import unit.Density

/**
 * Draws one rounded corner mark: two straight arms joined by a quarter arc.
 */
class CornerDrawLambda(
    @JvmField val density: Density,
    @JvmField val corner: Corner,
    @JvmField val color: Long,
    @JvmField val strokeWidth: Float,
    @JvmField val displayMd: Float,
    @JvmField val radius: Float,
) : Function1<DrawingScope, Unit> {

    override operator fun invoke(scope: DrawingScope) {
        val thickness = density.toPx(strokeWidth)
        val armLength = density.toPx(displayMd)
        val cornerRadius = density.toPx(radius)
        // Half the thickness is the inset of every path from its edges. If strokeWidth converts to
        // 4 px, half is 2 and the vertical arm of corner 0 lies on x = 2.
        val half = thickness / 2f

        // Ordinals 0 to 3 are top left, top right, bottom left and bottom right; any other ordinal
        // throws NoWhenBranchMatchedException.
        when (corner.ordinal) {
            0 -> {
                // top left: vertical arm, horizontal arm, arc from 180 degrees
                val armStart = half + cornerRadius
                // Arms start half + cornerRadius from the corner, where the arc's box meets them,
                // and run to armLength. With half 2, radius 8 and armLength 24, this arm runs from
                // y 10 to y 24.
                DrawingScope.drawLine(scope, color, packFloats(half, armStart), packFloats(half, armLength), thickness, 0, null, 496)
                DrawingScope.drawLine(scope, color, packFloats(armStart, half), packFloats(armLength, half), thickness, 0, null, 496)
                val topLeft = packFloats(half, half)
                // The arc's square has side 2 × cornerRadius and its top-left at (half, half).
                // With radius 8 and half 2 it spans 2..18 on both axes, so its ends at (2, 10) and
                // (10, 2) meet the arms.
                val diameter = cornerRadius * 2f
                DrawingScope.drawArc(scope, color, 180.0f, topLeft, packFloats(diameter, diameter), StrokeStyle(thickness))
            }

            1 -> {
                // top right: vertical arm, horizontal arm, arc from 270 degrees
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(widthOf(scope) - half, half + cornerRadius),
                    packFloats(widthOf(scope) - half, armLength),
                    thickness,
                    0,
                    null,
                    496,
                )
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(widthOf(scope) - half - cornerRadius, half),
                    packFloats(widthOf(scope) - armLength, half),
                    thickness,
                    0,
                    null,
                    496,
                )
                // The box is mirrored to the right edge, with its right side at width - half. With
                // width 100, half 2 and diameter 16 it spans x 82..98, and its centre at x 90 is
                // where the horizontal arm starts.
                val arcRight = widthOf(scope) - half
                val diameter = cornerRadius * 2f
                DrawingScope.drawArc(
                    scope,
                    color,
                    270.0f,
                    packFloats(arcRight - diameter, half),
                    packFloats(diameter, diameter),
                    StrokeStyle(thickness),
                )
            }

            2 -> {
                // bottom left: vertical arm, horizontal arm, arc from 90 degrees
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(half, heightOf(scope) - half - cornerRadius),
                    packFloats(half, heightOf(scope) - armLength),
                    thickness,
                    0,
                    null,
                    496,
                )
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(half + cornerRadius, heightOf(scope) - half),
                    packFloats(armLength, heightOf(scope) - half),
                    thickness,
                    0,
                    null,
                    496,
                )
                val arcBottom = heightOf(scope) - half
                val diameter = cornerRadius * 2f
                DrawingScope.drawArc(
                    scope,
                    color,
                    90.0f,
                    packFloats(half, arcBottom - diameter),
                    packFloats(diameter, diameter),
                    StrokeStyle(thickness),
                )
            }

            3 -> {
                // bottom right: vertical arm, horizontal arm, arc from 0 degrees
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(widthOf(scope) - half, heightOf(scope) - half - cornerRadius),
                    packFloats(widthOf(scope) - half, heightOf(scope) - armLength),
                    thickness,
                    0,
                    null,
                    496,
                )
                DrawingScope.drawLine(
                    scope,
                    color,
                    packFloats(widthOf(scope) - half - cornerRadius, heightOf(scope) - half),
                    packFloats(widthOf(scope) - armLength, heightOf(scope) - half),
                    thickness,
                    0,
                    null,
                    496,
                )
                val arcRight = widthOf(scope) - half
                val diameter = cornerRadius * 2f
                // Both axes are mirrored here. With width 100, height 60, half 2 and diameter 16,
                // the box spans x 82..98 and y 42..58.
                val arcTop = heightOf(scope) - half - diameter
                DrawingScope.drawArc(
                    scope,
                    color,
                    0.0f,
                    packFloats(arcRight - diameter, arcTop),
                    packFloats(diameter, diameter),
                    StrokeStyle(thickness),
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Packs two floats into one long, the first one in the high 32 bits. */
    private fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

    /**
     * The width comes from the high 32 bits of scope.size, the same position packFloats gives its
     * first value.
     */
    private fun widthOf(scope: DrawingScope): Float =
        Float.fromBits((scope.size shr 32).toInt())

    private fun heightOf(scope: DrawingScope): Float =
        Float.fromBits((scope.size and 0xffffffffL).toInt())
}
