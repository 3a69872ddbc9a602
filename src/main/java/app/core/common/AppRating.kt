package app.core.common

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** "Rate the app" of the settings: asks Play for a review flow and shows it over [Activity]. */
object AppRating {

    /** Does nothing without an activity; a failed request shows nothing. */
    @JvmStatic
    fun request(activity: Activity?) {
        if (activity == null) return
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
