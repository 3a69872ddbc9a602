/*
 * Maps an Environment to the API base URL: PRD reads the ticketing.baseUrl system property, which
 * has a fixed default, and every other environment gets an empty string.
 */
package eu.zensarel.ticketingandroidlibrary.serverurl

import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * The property is read on every access, so a changed value takes effect on the next call.
 */
private val PRODUCTION_URL: String
    get() = System.getProperty("ticketing.baseUrl", "https://api.ticketing.example/v1/")

fun getBaseUrl(environment: Environment): String {
    try {
        if (environment === Environment.PRD) {
            return PRODUCTION_URL
        }
        if (environment !== Environment.UAT) {
            return if (environment === Environment.DEV) "" else ""
        }
        return ""
    } catch (e: Exception) {
        ErrorUtils.logException(e)
        return PRODUCTION_URL
    }
}
