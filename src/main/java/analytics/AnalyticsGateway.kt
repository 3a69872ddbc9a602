package analytics

/** Analytics access of the screens that only log their views (app.analytics.AnalyticsTrackerHolder). */
interface AnalyticsGateway
