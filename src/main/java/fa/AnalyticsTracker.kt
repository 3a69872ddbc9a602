package fa

/** The same tracker as analytics.AnalyticsTracker, under the name some Kotlin callers import. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
