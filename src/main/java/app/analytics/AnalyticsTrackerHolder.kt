/*
 * Exposes an AnalyticsTracker through the AnalyticsGateway type for callers that expect a gateway.
 */
package app.analytics

import analytics.AnalyticsGateway
import analytics.AnalyticsTracker

class AnalyticsTrackerHolder(
        val tracker: AnalyticsTracker
): AnalyticsGateway
