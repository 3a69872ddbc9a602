package app.core.common

import android.text.method.MovementMethod

/** A text with its link handling and colour, as the main screen's reminder snack bar shows it. */
class LinkedText(
    @JvmField var text: CharSequence?,
    @JvmField var movementMethod: MovementMethod?,
    @JvmField var textColor: Int,
)
