package app.analytics

import android.os.Bundle
import app.account.user.AnalyticsEvent
import app.params.AnalyticsBundleBuilder
import app.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(val firebase: FirebaseAnalytics) : AnalyticsTracker {
    fun track(event: AnalyticsEvent) {
        // Every param is sent as a string, and only with SCREEN_EVENT.
        val params: Bundle = Bundle().apply {
            event.params.forEach { putString(it.key, it.value) }
        }
        // This when is an expression, so every Type needs a branch.
        return when (event.type) {
            AnalyticsTracker.Type.SCREEN_EVENT -> firebase.logEvent(event.name, params)
            // Screen views use Firebase's standard event with the name as screen name; event
            // params are dropped.
            AnalyticsTracker.Type.SCREEN_VIEW -> {
                val builder = AnalyticsBundleBuilder()
                builder.bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, event.name)
                firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, builder.bundle)
            }
        }
    }
}
