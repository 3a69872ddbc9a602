package content

/**
 * What the dashboard's Compose area shows (DashboardFragment renders it each time the view model's
 * errorState emits): the error [message] of the last failed load, or none, and whether a load runs.
 */
data class DashboardLoadState(val message: String?, val loading: Boolean)
