/*
 * Submits a validation record carrying only a comment, with no number, for the first element of
 * records cast to a nullable Contract. It uses TicketValidation.validate with the current SDK
 * service id and the current time.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.validation.TicketValidation
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class SubmitStringRecordJob(
    private val service: SDKService,
    private val records: ArrayList<Any>,
    private val comment: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The service id is read anew each time invoke runs.
        val serviceId = SdkPreferences.getCurrentSdkServiceId()
        // An empty list throws here, a null first element gives a null contract, and any other
        // non-Contract element fails the cast.
        val contract = records.first() as Contract?
        TicketValidation.validate(
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
            null,
            serviceId,
            comment,
            "R",
            "109",
            contract,
            null,
            null,
            scope,
            Date()
        )
    }
}
