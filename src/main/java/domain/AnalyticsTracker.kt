package domain

/** The same tracker as analytics.AnalyticsTracker, under the name some callers import. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
