/*
 * Fetches services in the current SDK language through the API client, maps each returned item to
 * a Service and delivers the array through callback, or else delivers an ErrorResponse. The work
 * runs while holding SyncLockHolder.pool, so it is serialised with other code using that lock, and
 * the finally block releases the lock on every path.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Service
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.service.ServiceListResponse
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Fetches the service list in the current SDK language and reports exactly one outcome through
 * callback.
 */
internal class ServiceFetcher(
    private val sdkService: SDKService,
    val callback: LibraryCallback<Array<Service>, ErrorResponse?>
) {

    suspend fun loadServices() {
        try {
            // The lock is taken inside try so that the finally block also releases it after the
            // early returns below.
            SyncLockHolder.pool.lock()

            // Fetch Service Info from API
            val response = ApiClientProvider.createServiceApiClient(
                ApiClientProvider.instance!!
            ).fetchByLanguage(SdkPreferences.getCurrentSdkLanguage()).execute()

            // A non-2xx HTTP status is reported as NETWORK_ERROR, with no exception attached.
            if (!response.isSuccessful) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.NETWORK_ERROR, null))
                return
            }

            val serviceListResponse: ServiceListResponse =
                response.body() ?: run {
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
                    return
                }

            // Check for API response codes and handle errors; a missing result block counts as success
            if (serviceListResponse.returnedData == null ||
                serviceListResponse.returnedData?.executionCode == 0
            ) { // No error
                // Order is kept: a list of two items yields a two-element array with the same ids,
                // aids, names and descriptions.
                val services = serviceListResponse.serviceList.map { serviceItem ->
                    Service(
                        serviceItem.serviceId,
                        serviceItem.aid,
                        serviceItem.name,
                        serviceItem.description
                    )
                }.toTypedArray()

                callback.onSuccess(services)
            } else {
                // Any other code, such as 5, is handed to fromApiCode to build the error.
                callback.onError(
                    ErrorResponseFactory.fromApiCode(
                        serviceListResponse.returnedData?.executionCode
                    )
                )
            }
        } catch (e: Exception) {
            // Failures such as a null ApiClientProvider.instance or an I/O error from execute()
            // end up here and are reported as UNKNOWN_ERROR with the cause.
            ErrorUtils.logException(e)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
