/*
 * A ViewSizeResolver for a view that compares equal by view and padding flag.
 */
package app.image.size

import android.view.View
import coil.size.ViewSizeResolver

internal class ViewSizeKey(
    override val view: View,
    override val subtractPadding: Boolean
) : ViewSizeResolver<View> {

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ViewSizeKey && view == other.view && subtractPadding == other.subtractPadding
    }

    /**
     * Combines both fields with multiplier 31, matching equals so that equal keys hash equally.
     */
    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
