/*
 * Requests service info from the backend through a service API client and turns the HTTP result
 * into a ValueHolder. On success its flag is true and first holds the converted ServiceInfo; on
 * failure second holds an error response. A usable body also stores the interop setting in
 * AppPreferences. When the local database has a current file, the body also writes the end
 * operation time, offline validation limit and anti-passback duration for the current service id.
 * Failures are caught in two separate stages, the network call and the response handling, so the
 * caller gets an error holder instead of an exception.
 */
package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValueHolder
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest
import eu.zensarel.ticketingandroidlibrary.service.ServiceDetails as ServiceInfoDetail
import eu.zensarel.ticketingandroidlibrary.service.ServiceInfoResponse
import eu.zensarel.ticketingandroidlibrary.service.toServiceInfo
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter.logDebug
import retrofit2.Response

internal object ServiceInfoFetcher {

    internal fun fetchServiceInfo(
        requestId: Int,
        roomManagerStrongReference: DatabaseManager,
        language: String
    ): ValueHolder<ServiceInfo?> {

        // The call uses execute, so it blocks the calling thread until the response arrives. Any
        // exception while building the client, the request or making the call goes to the catch
        // block below.
        val response: Response<ServiceInfoResponse> = try {
            val repository = ApiClientProvider.createServiceApiClient(ApiClientProvider.instance!!)
            repository
                .serviceGatewayInterface
                .getServicesInfo(HeaderRequest(ApplicationRequest(repository.roomEncryptionKeyStrongReference, repository.roomManagerStrongReference, requestId, language)))
                .execute()
        } catch (ex: Exception) {
            // If converting the exception into an error response throws too, the inner catch falls
            // back to an UNKNOWN_ERROR response with no cause attached.
            try {
                ErrorUtils.logException(ex)
                return ValueHolder(second = ErrorUtils.toErrorResponse(ex))
            }catch(ex2: Exception){
                ErrorUtils.logException(ex2)
                return ValueHolder(second = ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, null))
            }
        }

        return try {
            if (response.isSuccessful) {
                val body: ServiceInfoResponse? = response.body()

                // A success status with no body, or with a body whose serviceInfo is null, is
                // reported as API_ERROR rather than success.
                if (body == null)
                    return ValueHolder(second = ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))

                val serviceInfoDetail: ServiceInfoDetail =
                    body.serviceInfo ?: return ValueHolder(
                        second = ErrorResponseFactory.fromErrorException( ERROR.API_ERROR, null))

                // Update AppPreferences with data from backend
                AppPreferences.instance.isInteropActivated = serviceInfoDetail.interopActivated
                logDebug("INTEROP SERVICE INFO IS INTEROP ACTIVATED ${serviceInfoDetail.interopActivated}")

                // Update the current file in the local db
                if (roomManagerStrongReference.getTransportRepository().findCurrentFile() != null) {

                    // This block runs only when a current file is found. Otherwise the database is
                    // left unchanged and the fetched info is still returned.
                    val serviceInfo = serviceInfoDetail.toServiceInfo()
                    val ticketFileStore = roomManagerStrongReference.getTransportRepository()

                    val antiPassbackDuration = serviceInfo.antiPassbackDuration
                    val offlineValidations = serviceInfo.numOfflineValMax
                    val endOperationTime = serviceInfo.endOperationTime

                    // Locking the repository instance serializes this update with other code that
                    // synchronizes on the same object. An exception here is only logged, so the
                    // method still reports success.
                    synchronized(ticketFileStore) {
                        try {
                            ticketFileStore.transportDatabaseDao.updateEndOperationTime(SdkPreferences.getCurrentSdkServiceId(), endOperationTime, offlineValidations, antiPassbackDuration)
                        } catch (e: Exception) {
                            ErrorUtils.logException(e)
                        }
                    }
                }


                // The detail is converted here, outside the current-file branch, so a result is
                // built whether or not the database was updated.
                ValueHolder(first = serviceInfoDetail.toServiceInfo(), flag = true)
            } else {
                // Any non-successful HTTP status maps to API_ERROR without reading the error body.
                ValueHolder(
                    second = ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null)
                )
            }

        } catch (ex: Exception) {
            // Exceptions raised while reading the response, updating preferences or converting the
            // detail end here as UNKNOWN_ERROR.
            ErrorUtils.logException(ex)
            ValueHolder(
                second = ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, null)
            )
        }
    }
}
