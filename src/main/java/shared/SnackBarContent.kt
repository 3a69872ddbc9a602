package shared

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod

/**
 * What the app's snack bar (SnackBarView) shows: a text, optionally with link handling, a
 * highlight colour and an icon. [id] tells contents apart; -1 is content without an id.
 */
class SnackBarContent @JvmOverloads constructor(
    @JvmField val text: CharSequence?,
    @JvmField val id: Long = -1L,
    @JvmField val movementMethod: MovementMethod? = null,
    @JvmField val highlightColor: Int = 0,
    @JvmField val drawable: Drawable? = null,
)
