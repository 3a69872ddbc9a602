package be.evletor.mivb.mobile

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test side only: the Play Store's review service is not here, so the review library's own
 * FakeReviewManager answers for it, and [launched] tells that its flow was shown.
 */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        var launched = false

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context).let { fake ->
            object : ReviewManager by fake {
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = fake.launchReviewFlow(activity, info).also { launched = true }
            }
        }
    }
}
