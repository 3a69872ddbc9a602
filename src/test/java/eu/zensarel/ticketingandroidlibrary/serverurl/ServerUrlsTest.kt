/*
 * Checks the base URL chosen for each environment and its override through the ticketing.baseUrl
 * system property.
 */
package eu.zensarel.ticketingandroidlibrary.serverurl

import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerUrlsTest {
    @After
    fun clear() {
        // System properties last for the whole JVM, so the override is removed to keep later tests
        // on the default URL.
        System.clearProperty("ticketing.baseUrl")
    }

    @Test
    fun onlyProductionHasAServerAndTheSettingRedirectsIt() {
        assertEquals("https://api.ticketing.example/v1/", getBaseUrl(Environment.PRD))
        System.setProperty("ticketing.baseUrl", "http://127.0.0.1:1234/v1/")
        assertEquals("http://127.0.0.1:1234/v1/", getBaseUrl(Environment.PRD))
        // UAT and DEV resolve to an empty string even while the override is set.
        assertEquals("", getBaseUrl(Environment.UAT))
        assertEquals("", getBaseUrl(Environment.DEV))
    }
}
