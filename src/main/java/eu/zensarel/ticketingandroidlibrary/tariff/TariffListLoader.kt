/*
 * Starts loading the in-use tariff list through SDKService. The result and any later errors reach
 * the caller through a CoroutineCallbackAdapter that wraps the same callback and scope. This class
 * only handles an exception thrown while the request is being started.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the in-use tariff list through [SDKService.getInUseTariffList] and
 * reports any exception thrown while doing so to the supplied [LibraryCallback].
 */
class TariffListLoader(
    private val service: SDKService,
    private val context: CoroutineScope,
    private val callback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>,
) {
    fun load() {
        try {
            // The adapter is given the same scope and callback, so asynchronous outcomes bypass
            // the catch below.
            service.getInUseTariffList(context, CoroutineCallbackAdapter(context, service, callback))
        } catch (e: Exception) {
            // The error is sent to the callback first and logged afterwards.
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            ErrorUtils.logException(e)
        }
    }
}
