/*
 * Logs whether the user allowed notifications and does nothing else with the answer.
 */
package results

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/** Answer to MainActivity's notification-permission request (POST_NOTIFICATIONS). */
class LauncherCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d("MainActivity", "notification permission granted: $result")
    }
}
