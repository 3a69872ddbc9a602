/*
 * Holds an icon either as a ready Painter or as a drawable resource id, so callers can pass both
 * kinds the same way.
 */
package app.defaults

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

sealed class IconSpec {

    /**
     * Must be called inside composition, because the resource case loads its painter through
     * painterResource.
     */
    @Composable
    fun toPainter() = when (this) {
        is DynamicIcon -> value
        is ResourceIcon -> painterResource(resId)
    }


    data class DynamicIcon(
        val value: Painter,
    ) : IconSpec()


    class ResourceIcon(
        @param:DrawableRes val resId: Int,
    ) : IconSpec()
}
