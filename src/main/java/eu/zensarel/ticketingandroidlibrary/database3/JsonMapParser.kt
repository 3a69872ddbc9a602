/*
 * Turns a JSON object string into an untyped map via Gson; a null result or any parse error
 * (logged) yields an empty map.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

internal object JsonMapParser {
    fun toMap(value: String): Map<Any?, Any?> {
        return try {
            Gson().fromJson(value, MutableMap::class.java) as? Map<Any?, Any?> ?: emptyMap()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            emptyMap()
        }
    }
}
