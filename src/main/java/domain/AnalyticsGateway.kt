package domain

/** The same gateway as analytics.AnalyticsGateway, under the name some callers import. */
typealias AnalyticsGateway = analytics.AnalyticsGateway
