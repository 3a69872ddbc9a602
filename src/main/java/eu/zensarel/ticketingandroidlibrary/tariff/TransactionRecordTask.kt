/*
 * Validates a ticket for the first element of items, cast to Contract2, using the current SDK
 * service id, label, position and the present time. This coroutine scope is passed along to the
 * validation.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.validation.TicketValidation
import java.util.Date
import kotlinx.coroutines.coroutineScope

internal class TransactionRecordTask(
    private val items: ArrayList<*>,
    private val position: Int,
    private val service: SDKService,
    private val label: String
) {
    /**
     * An empty items list, a first element that is not a Contract2, or a null preferences instance
     * throws here instead of validating.
     */
    suspend operator fun invoke() = coroutineScope {
        TicketValidation.validate(
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
            null,
            SdkPreferences.getInstance()!!.getCurrentSdkServiceId(),
            label,
            "R",
            "5",
            items.first() as Contract2,
            null,
            position,
            this,
            Date()
        )
    }
}
