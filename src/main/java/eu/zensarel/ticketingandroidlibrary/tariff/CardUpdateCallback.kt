/*
 * Turns the result of a tariff-list request into a Boolean result for callback. On success and on
 * error alike, it stores cardId as the remote customer id, sends a CARD_UPDATE request with dump
 * type 2 using the SDK's Room encryption key and manager, and then reports true.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.TariffList
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender

class CardUpdateCallback(
    val cardId: String,
    val sdkService: SDKService,
    val callback: LibraryCallback<Boolean, ErrorResponse?>
) : LibraryCallback<TariffList, ErrorResponse?> {
    /**
     * The error is neither inspected nor forwarded, so the caller sees the same true outcome as
     * after a successful tariff fetch.
     */
    override fun onError(error: ErrorResponse?) {
        error as ErrorResponse?

        AppPreferences.instance.setRemoteCustomerId(cardId)
        RequestSender.sendRequest(
            sdkService.roomEncryptionKeyStrongReference,
            sdkService.roomManagerStrongReference,
            0,
            requestType = "CARD_UPDATE",
            dumpType = 2,
        )
        callback.onSuccess(true)
    }

    override fun onSuccess(response: TariffList) {
        response as TariffList

        AppPreferences.instance.setRemoteCustomerId(cardId)
        RequestSender.sendRequest(
            sdkService.roomEncryptionKeyStrongReference,
            sdkService.roomManagerStrongReference,
            0,
            requestType = "CARD_UPDATE",
            dumpType = 2,
        )
        callback.onSuccess(true)
    }
}
