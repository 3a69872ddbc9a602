package helpers

import android.view.Window
import androidx.core.view.WindowCompat

/** Window set-up of the single activity. */
object WindowHelper {
    /** [decorFitsSystemWindows] false lets the content draw behind the system bars. */
    @JvmStatic
    fun setup(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
