/*
 * Sends one screen-view analytics event named Log_LoginMethod for the login options screen.
 */
package be.evletor.mivb.mobile.login.ui

import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.core.data.remote.Type
import app.account.user.AnalyticsEvent

internal suspend fun trackLoginOptionsScreen(analyticsTracker: AnalyticsTracker) {
    analyticsTracker.track(
        AnalyticsEvent(
            eventName = "Log_LoginMethod",
            eventType = Type.SCREEN_VIEW
        )
    )
}
