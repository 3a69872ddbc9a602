/*
 * Builds an outline from two paths and returns their combination. One path is made from the whole
 * size and the corner radius, and the other is traced from the tab radius. Both radii come in as
 * unitless floats and pass through density.f0 before use. No state is kept between calls, so each
 * call builds fresh paths from its arguments alone.
 */
package app.galvinor.callbacks

import androidx.compose.ui.unit.LayoutDirection

class NotchedShape(
    private val cornerRadius: Float = 12f,
    private val tabRadius: Float = 16f,
) : h3.j1_2 {

    override fun a(size: Long, layoutDirection: LayoutDirection, density: r4.d_2): h3.s0_2 {
        val cornerRadiusPx = density.f0(this.cornerRadius)
        val tabRadiusF = density.f0(this.tabRadius)

        val pathOperation = h3.c1_2.b
        val notchedPath = h3.l_2.a()
        // The size is packed as width in the high and height in the low 32 bits.
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        val width = Float.fromBits((size shr 32).toInt())
        // The raw bits of cornerRadiusPx go into both 32-bit halves, the same packing that size
        // uses, so both halves hold one value.
        val bottomLeftRadius = (cornerRadiusPx.toRawBits().toLong() shl 32) or (cornerRadiusPx.toRawBits().toLong() and 0xffffffffL)
        val bottomRightRadius = (cornerRadiusPx.toRawBits().toLong() shl 32) or (cornerRadiusPx.toRawBits().toLong() and 0xffffffffL)
        h3.w0_2.a(notchedPath, g3.g_2(0.0f, 0.0f, width, height, 0L, 0L, bottomRightRadius, bottomLeftRadius, 48, null))

        val tabPath = h3.l_2.a()
        tabPath.a.moveTo(tabRadiusF, 0.0f)
        tabPath.e(width - tabRadiusF, 0.0f)
        val negativeTabRadius = -tabRadiusF
        tabPath.c(g3.f_2(width - tabRadiusF, negativeTabRadius, width + tabRadiusF, tabRadiusF), 180.0f)
        tabPath.e(width, height)
        tabPath.e(0.0f, height)
        tabPath.c(g3.f_2(negativeTabRadius, negativeTabRadius, tabRadiusF, tabRadiusF), 90.0f)

        val combinedRegion = h3.l_2.a()
        // If combining fails, the shape throws instead of returning an outline. The message names
        // NaN values as one cause, such as a size whose halves are not finite.
        if (!combinedRegion.f(notchedPath, tabPath, pathOperation)) {
            throw IllegalArgumentException(
                "Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }

        return h3.s0_2.a_2(combinedRegion)
    }
}
