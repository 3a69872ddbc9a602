package app.image.size

import coil.size.Dimension

/**
 * A data class that holds a pair of [Dimension]s.
 */
internal data class Size(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * ORIGINAL leaves both dimensions undefined instead of giving a pixel size.
     */
    companion object {

        /** A [Size] where both dimensions are [UndefinedDimension]. */
        @JvmField val ORIGINAL = Size(UndefinedDimension, UndefinedDimension)
    }
}
