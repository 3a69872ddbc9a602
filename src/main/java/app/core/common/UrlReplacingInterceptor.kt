/*
 * An OkHttp interceptor that rewrites each request's URL. Every match of pattern that is a key of
 * the host config's endpoints map is replaced by the mapped value. Matches that are not keys stay
 * as they are.
 */
package app.core.common

import app.remote.HostConfigFactory
import okhttp3.Interceptor
import okhttp3.Response
import java.util.regex.Pattern

internal class UrlReplacingInterceptor(private val pattern: Pattern) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var url = request.url.newBuilder().build().toString()

        val placeholders = ArrayList<String>()
        val matcher = pattern.matcher(url)
        // Matches are collected before any replacement, so replaced text is not searched again.
        while (matcher.find()) {
            placeholders.add(matcher.group())
        }

        placeholders.forEach { placeholder ->
            val constant = HostConfigFactory.create().endpoints[placeholder]
            if (constant != null) {
                // replace swaps every occurrence of the placeholder, not just the matched one.
                url = url.replace(placeholder, constant)
            }
        }

        return chain.proceed(request.newBuilder().url(url).build())
    }

}
