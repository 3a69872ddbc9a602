/*
 * Sends requests through UrlReplacingInterceptor to a local Backend and reads back the path that
 * the server received.
 */
package app.core.common

import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.Backend

class UrlReplacingInterceptorTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private fun pathSent(relative: String): String {
        // \b needs a word boundary before "id", so the "id" inside "valid-3" is not matched, and
        // \d+ takes every digit, so "id-10" is read whole.
        val client = OkHttpClient.Builder().addInterceptor(UrlReplacingInterceptor(Pattern.compile("\\bid-\\d+"))).build()
        // Closing the response releases the connection before the server's copy of the request is
        // read.
        client.newCall(Request.Builder().url(backend.url + relative).build()).execute().close()
        return backend.takeRequest().path!!
    }

    @Test
    fun endpointKeysBecomeTheirPathsAndTheRestStays() {
        assertEquals("/wam_api/rest/parameters?category=SYSTEM", pathSent("id-26?category=SYSTEM"))
        assertEquals("/wam_api/rest/messages/7/2002", pathSent("id-1/7/2002"))
        // id-10 is not id-1 followed by "0"; an unknown key stays as it is
        assertEquals("/wam_api/rest/preferences", pathSent("id-10"))
        assertEquals("/id-999/valid-3", pathSent("id-999/valid-3"))
    }
}
