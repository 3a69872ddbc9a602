/*
 * Builds a GestureDetector for the given context, with a GestureListenerAdapter as its listener.
 */
package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration

class GestureHelper @JvmOverloads constructor(
    context: Context,
    touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    margin: Int = 0,
    listener: GestureCallback
) {
    companion object

    private val detector: GestureDetector

    init {
        // The adapter targets this helper with type 0, so double taps are consumed by onDoubleTap
        // and onDoubleTapEvent falls back to the default.
        detector = GestureDetector(context, GestureListenerAdapter(this, 0))
    }

}
