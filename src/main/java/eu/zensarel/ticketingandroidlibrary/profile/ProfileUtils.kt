/*
 * Joins each holder profile's encoding in list order; when any encode throws, it logs the error
 * and returns an empty string.
 */
package eu.zensarel.ticketingandroidlibrary.profile

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

fun List<HolderProfile>.concatenate(): String {
    try {
        var sum = ""
        for (holderProfile in this) {
            sum += holderProfile.encode()
        }
        return sum
    } catch (e: java.lang.Exception) {
        ErrorUtils.logException(e)
    }
    return ""
}
