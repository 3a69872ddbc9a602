/*
 * Runs a stored callback as a Runnable and picks how by code. Codes 2 and 3 hand the callback to
 * AnimationThreadController, code 8 runs it inside a systrace section, and every other code,
 * including unlisted ones, invokes it directly.
 */
package app.ui.dispatch2

import android.os.Trace
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import com.mapbox.maps.threading.AnimationThreadController
import functions.ActionCallback

class DispatchRunnable(
    val code: Int,
    val action: ActionCallback,
) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                action()
            }

            1 -> {
                action()
            }

            2 -> {
                AnimationThreadController.b(action)
            }

            3 -> {
                AnimationThreadController.a(action)
            }

            4 -> {
                AndroidViewHolder.z
                action()
            }

            5 -> {
                action()
            }

            6 -> {
                action()
            }

            7 -> {
                action()
            }

            8 -> {
                // Out of frame executor
                AndroidComposeView.L1
                // The finally block pairs endSection with this beginSection even when the callback
                // throws, which keeps trace sections balanced.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    action()
                } finally {
                    Trace.endSection()
                }
            }

            else -> action()
        }
    }
}
