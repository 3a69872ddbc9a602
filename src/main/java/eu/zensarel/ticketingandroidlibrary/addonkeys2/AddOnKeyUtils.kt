/*
 * Checks add-on keys against the current time: isKeyValid tests now against the parsed validity
 * window, and getFirstValidKey filters keys by it, sorts them with AddOnKeyExpiryComparator and
 * takes the first. Exceptions are logged and give false or null.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys2

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.parser.DateParser
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import org.joda.time.DateTime
import java.util.Date

fun AddOnKey.isKeyValid() : Boolean {

    try {
        val from = synchronized(DateParser::class.java) {
            DateParser.parseDate(this.startValidityDate)
        }
        val to = DateTime(DateParser.parseDate(this.endValidityDate))
        // End of validity shifted by 5 minutes
        val limit = to.plusMinutes(5)
        // Both bounds are exclusive: an end of 10:00 accepts the key until just before 10:05.
        if (Date().before(limit.toDate()) && Date().after(from)) {
            return true
        }
    } catch (e : Exception) {
        ErrorUtils.logException(e)
    }
    return false
}

fun ArrayList<AddOnKey>.getFirstValidKey(): AddOnKey? {
    return try {
        // Returns on the first iteration; an empty list, or no valid key (first() throws), gives
        // null.
        forEach {

            return filter { it.isKeyValid() }
                .sortedWith (AddOnKeyExpiryComparator()).first()
        }
        null
    } catch (e : Exception) {
        ErrorUtils.logException(e)
        null
    }

}
