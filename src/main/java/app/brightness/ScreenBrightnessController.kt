/*
 * Applies a brightness override to the activity's window, passing BRIGHTNESS_OVERRIDE_NONE through
 * unchanged and clamping any other value into 0.0 to 1.0.
 */
package app.brightness

import android.app.Activity
import android.view.WindowManager

class ScreenBrightnessController(val activity: Activity) {

    fun setBrightness(brightness: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.screenBrightness =
            if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            } else {
                // from 0.0 to 1.0
                brightness.coerceIn(0.0f, 1.0f)
            }
        // Reassigning the attributes applies the change, because editing lp alone does not update
        // the window.
        window.attributes = lp
    }
}
