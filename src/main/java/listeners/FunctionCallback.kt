package listeners

import be.evletor.mivb.mobile.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Completion of MainActivity's review-flow request: a successful request keeps the ReviewInfo and
 * counts the opening. A failed one does neither.
 */
class FunctionCallback(private val activity: MainActivity, private val kind: Int) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            activity.reviewInfo = task.result
            val viewModel = activity.getMainViewModelOld()
            val prefs = viewModel.settingsRepository.store.sharedPreferences
            // Openings are counted once onboarding was seen (the notification prompt reads the count too).
            var openings = prefs.getInt("APP_OPENING", 0)
            if (prefs.getBoolean("ON_BOARDING_SEEN", false)) {
                openings++
                prefs.edit().putInt("APP_OPENING", openings).apply()
            }
            // From the third opening on, the review is offered a minute later: the timer
            // sets the live data of MainActivity's handler 16 (launches the review flow on Wi-Fi).
            if (openings >= 3) {
                val timer = Timer()
                timer.schedule(60000L) { viewModel.reviewDue.postValue(true); timer.cancel() }
            }
        }
    }
}
