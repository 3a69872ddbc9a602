/*
 * Handles GestureDetector double-tap callbacks, with behaviour chosen by type. Type 0 consumes
 * every onDoubleTap. Type 1 records the down event of a double tap into its target, which must
 * then be a GestureState or the cast fails.
 */
package gesture

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import touch.GestureState

class GestureListenerAdapter(
    val target: Any,
    val type: Int
) : GestureDetector.SimpleOnGestureListener() {


    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                e.x
                e.y
                true
            }
            else -> super.onDoubleTap(e)
        }


    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return when (type) {
            1 -> {
                // Only ACTION_DOWN changes the state; move and up events of the same double tap
                // are still reported as handled.
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        (target as GestureState).apply {
                            doubleTapping = true
                            doubleTapPoint = PointF(e.x, e.y)
                        }
                    }
                }

                true
            }
            else -> super.onDoubleTapEvent(e)
        }
    }
}
