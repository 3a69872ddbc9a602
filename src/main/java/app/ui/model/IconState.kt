/*
 * Icon with an enabled flag, compared by value: equals checks icon and enabled, and hashCode mixes
 * the same two fields, so equal states hash alike.
 */
package app.ui.model

import android.graphics.drawable.Drawable

internal class IconState(
    val icon: Drawable,
    val enabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconState) return false

        return icon == other.icon && enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
