package app.geometry

import composeunit.AlignmentsHolder
import composeunit.ScreenDensity

/**
 * Defines a corner size in dp
 */
public class CornerSize
/**
 * Creates a [CornerSize] of the given size in dp
 */
constructor(val size: Float) : CornerSizeSpec {
    // The shape argument is ignored: a fixed dp size converts to the same pixel count whatever the
    // shape's bounds.
    override fun toPx(shape: Long, density: ScreenDensity): Float = density.dpToPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSize) return false

        if (!AlignmentsHolder.sameValue(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int = size.hashCode()

    override fun toString(): String = "CornerSize(size = $size.dp)"
}
