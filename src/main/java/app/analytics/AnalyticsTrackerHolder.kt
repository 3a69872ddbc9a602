package app.analytics

import app.tracking.AnalyticsGateway
import app.tracking.AnalyticsTracker

/**
 * Only holds a tracker to expose it as AnalyticsGateway; adds no behavior.
 */
class AnalyticsTrackerHolder(
        val tracker: AnalyticsTracker
): AnalyticsGateway
