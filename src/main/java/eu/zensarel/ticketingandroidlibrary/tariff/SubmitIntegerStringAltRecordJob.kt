/*
 * Submits a validation record built from the first element of records, taken as a nullable
 * Contract, together with the given number and comment. It calls TicketValidation.validate with
 * the current SDK service id and a Date taken at call time.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.validation.TicketValidation
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class SubmitIntegerStringAltRecordJob(
    private val service: SDKService,
    private val records: ArrayList<Any>,
    private val number: Int,
    private val comment: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This is fetched when invoke runs, not when the job is created.
        val serviceId = SdkPreferences.getCurrentSdkServiceId()
        // first() throws on an empty list and the cast throws for a non-Contract element, while a
        // null element passes through as a null contract.
        val contract = records.first() as Contract?
        TicketValidation.validate(
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
            null,
            serviceId,
            comment,
            "R",
            "5",
            contract,
            null,
            number,
            scope,
            Date()
        )
    }
}
