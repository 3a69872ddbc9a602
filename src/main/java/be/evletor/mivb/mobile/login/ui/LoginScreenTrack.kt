/*
 * Sends one screen-view analytics event named Log_Login for the login screen.
 */
package be.evletor.mivb.mobile.login.ui

import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.core.data.remote.Type
import app.account.user.AnalyticsEvent

internal suspend fun trackLoginScreen(analyticsTracker: AnalyticsTracker) {
    analyticsTracker.track(
        AnalyticsEvent(
            eventName = "Log_Login",
            eventType = Type.SCREEN_VIEW
        )
    )
}
