package analytics

import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.core.data.remote.Type

/** Records what the user sees and does (app.analytics.FirebaseAnalyticsTracker sends it to Firebase). */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)

    /** A view of the screen [screenName]. */
    fun trackView(screenName: String) = track(AnalyticsEvent(screenName, Type.SCREEN_VIEW))
}
