package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

/** Result of a card number check: the server's check result and the customer the card belongs to. */
@Keep
class BeltefenInformation(
    var checkResult: Int? = null,
    var remoteCustomerId: String? = null
)
