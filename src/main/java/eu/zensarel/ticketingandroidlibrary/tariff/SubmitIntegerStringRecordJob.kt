/*
 * Sends a validation record through TicketValidation.validate for the first element of records,
 * treated as a nullable Contract. It passes the non-null number, the comment, the service id
 * current at invocation and the current time.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.validation.TicketValidation
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class SubmitIntegerStringRecordJob(
    private val service: SDKService,
    private val records: ArrayList<Any>,
    private val number: Int,
    private val comment: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The service id is looked up at invocation, so the job uses whichever id is current when
        // it runs.
        val serviceId = SdkPreferences.getCurrentSdkServiceId()
        // On an empty list first() throws NoSuchElementException. A non-null element that is not a
        // Contract throws ClassCastException, and a null element yields a null contract.
        val contract = records.first() as Contract?
        TicketValidation.validate(
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
            null,
            serviceId,
            comment,
            "R",
            "130",
            contract,
            null,
            number,
            scope,
            Date()
        )
    }
}
