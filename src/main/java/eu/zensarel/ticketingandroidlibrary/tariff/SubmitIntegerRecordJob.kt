/*
 * Submits one validation record for the first element of records through
 * TicketValidation.validate. It passes the current SDK service id, an empty comment, the nullable
 * number and the current time as a new Date.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.validation.TicketValidation
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class SubmitIntegerRecordJob(
    private val service: SDKService,
    private val records: ArrayList<Any>,
    private val number: Int?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The id is read on each invocation rather than at construction, so a change made before
        // invoke is picked up.
        val serviceId = SdkPreferences.getCurrentSdkServiceId()
        // An empty list makes first() throw NoSuchElementException. A null first element becomes a
        // null contract, and a non-Contract element makes the cast throw.
        val contract = records.first() as Contract?
        TicketValidation.validate(
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
            null,
            serviceId,
            "",
            "R",
            "62",
            contract,
            null,
            number,
            scope,
            Date()
        )
    }
}
