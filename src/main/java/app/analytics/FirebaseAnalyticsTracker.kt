/*
 * Forwards app analytics events to Firebase, either as a named event with string params or as
 * Firebase's screen-view event.
 */
package app.analytics

import android.os.Bundle
import app.account.user.AnalyticsEvent
import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.core.data.remote.Type
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(val firebase: FirebaseAnalytics) : AnalyticsTracker {
    override fun track(event: AnalyticsEvent) {
        // Every param is sent as a string, and only with EVENT.
        val params: Bundle = Bundle().apply {
            event.params.forEach { putString(it.name, it.value) }
        }
        // Because this when is the returned expression, it must cover every Type value.
        return when (event.eventType) {
            Type.EVENT -> firebase.logEvent(event.eventName, params)
            Type.SCREEN_VIEW -> {
                val builder = ParametersBuilder()
                // The event's name becomes the screen name, and the event's own params are not
                // sent on this path.
                builder.bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, event.eventName)
                firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, builder.bundle)
            }
        }
    }
}
