/*
 * Maps the catalog's Hlg and Pq color spaces to the platform's BT.2020 HLG and PQ spaces; every
 * other space yields null.
 */
package app.graphics

import android.graphics.ColorSpace
import app.colorspace.ColorSpaceCatalog

object ColorSpaceConverter {
    @JvmStatic
    fun androidx.compose.ui.graphics.colorspace.ColorSpace.toColorSpace(): ColorSpace? {
        return when (this) {
            ColorSpaceCatalog.Hlg -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
            ColorSpaceCatalog.Pq -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
            else -> null
        }
    }
}
