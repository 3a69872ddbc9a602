/*
 * Holds one shared placeholder Canvas and unwraps GraphicsCanvas instances that must be
 * AndroidCanvas.
 */
package app.graphics

import android.graphics.Canvas

object SharedCanvas {
    @JvmField
    val SHARED = Canvas()

    @JvmStatic
    fun toAndroidCanvas(platformCanvas: GraphicsCanvas): Canvas {
        return (platformCanvas as AndroidCanvas).canvas
    }
}
