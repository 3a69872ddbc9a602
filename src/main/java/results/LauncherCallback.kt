package results

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Result of an activity MainActivity started for a result: only its code is logged. */
class LauncherCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Log.d("MainActivity", "activity result ${result.resultCode}")
    }
}
