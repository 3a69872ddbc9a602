package app.core.common

import android.text.method.MovementMethod

/**
 * The text of the main screen's reminder bar (MainViewModelOld.routeState): the message, the
 * movement method that makes its link clickable and the link's colour. The binding and the resend
 * callback change it in place.
 */
class LinkedText(
    @JvmField var text: CharSequence?,
    @JvmField var movementMethod: MovementMethod?,
    @JvmField var textColor: Int,
)
