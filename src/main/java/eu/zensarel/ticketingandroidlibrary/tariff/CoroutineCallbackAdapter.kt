/*
 * Bridges a callback for in-use tariffs to one for loaded tariffs. Each outcome starts a coroutine
 * on Dispatchers.IO in the given scope, and the result reaches the wrapped callback from there, so
 * neither method blocks its caller.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoroutineCallbackAdapter (
    private val scope: CoroutineScope,
    private val service: SDKService,
    private val callback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>
) : LibraryCallback<Array<InUseTariff>, ErrorResponse?> {

    /**
     * The received error is dropped, and the failure path falls back to loadTariffsCoroutine with
     * only the service and the callback.
     */
    override fun onError(error: ErrorResponse?) {
       scope.launch(Dispatchers.IO){
           loadTariffsCoroutine(
               service,
               callback
           )
       }
    }

    /**
     * The in-use tariffs go to loadTariffList, which waits for the shared pool lock before
     * loading.
     */
    override fun onSuccess(tariffs: Array<InUseTariff>) {
        scope.launch(Dispatchers.IO){
            loadTariffList(
                service,
                tariffs,
                callback
            )
        }

    }
}
