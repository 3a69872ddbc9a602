package app.core.common

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** "Rate the app" of the settings: asks Play for a review flow and shows it over [Activity]. */
object AppRating {

    /** The review manager for an activity; the Play store's by default. */
    @JvmStatic
    var managerFactory: (Activity) -> ReviewManager = { ReviewManagerFactory.create(it) }

    /** Does nothing without an activity; a failed request shows nothing. */
    @JvmStatic
    fun request(activity: Activity?) {
        if (activity == null) return
        val manager = managerFactory(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
