package eu.zensarel.ticketingandroidlibrary.addonkeys2

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.parser.DateParser

/** Orders add-on keys by the end of their validity, the one expiring first coming first. */
class AddOnKeyExpiryComparator : Comparator<AddOnKey> {
    override fun compare(a: AddOnKey, b: AddOnKey): Int =
        DateParser.parseDate(a.endValidityDate).compareTo(DateParser.parseDate(b.endValidityDate))
}
