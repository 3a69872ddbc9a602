package analytics

import app.account.user.AnalyticsEvent

/** Sends the app's analytics events (screen views and user actions) to the analytics service. */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
}
