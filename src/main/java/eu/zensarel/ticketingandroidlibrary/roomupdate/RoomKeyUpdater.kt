/*
 * Fills in missing customer identifiers by asking the server for customer information and storing
 * what comes back. The numeric customer id goes into SecurePreferences and the remote customer
 * reference into AppPreferences. The call is synchronous and uses a fresh Retrofit service built
 * from ApiClientProvider. Any failure is only logged, so callers get neither a result nor an
 * error. RoomKeyUpdater offers the same entry point as a JVM static method.
 */
package eu.zensarel.ticketingandroidlibrary.roomupdate

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest
import eu.zensarel.ticketingandroidlibrary.api.RetrieveCustomerInformationResponse
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.users.UserService

/**
 * Fetches the customer information from the server when the local customer
 * identifiers are missing, and stores the returned identifiers.
 */
fun updateCustomerIdentifiers(
    forceUpdate: Boolean,
    roomEncryptionKey: SecurePreferences,
    roomManager: DatabaseManager,
) {
    try {
        // The update runs only when isNotInstalledAt reports false for the current service id. Otherwise
        // the function returns without touching either stored id.
        if (!RoomStateChecks.isNotInstalledAt(
                roomManager,
                (SdkPreferences.Companion.getInstance().getCurrentSdkServiceId())
            )
        ) {
            val appPrefs = AppPreferences.Companion.getInstance()
            val currentRemoteCustomerId: String = appPrefs.getRemoteCustomerId()
            val keyRemoteCustomerId: String = roomEncryptionKey.getCustomerId()
            // The request is made when the secure store has no customer id, or when forceUpdate is
            // set and the remote customer id is empty; if both ids are present, nothing is fetched
            // even when forceUpdate is true.
            if ((forceUpdate && currentRemoteCustomerId.length <= 0)
                || keyRemoteCustomerId.length <= 0
            ) {
                // A failure here, including a null ApiClientProvider.instance or a network error
                // during execute(), is logged and ends the function at once.
                val response = try {
                    val apiClient = ApiClientProvider.instance!!
                    val userService = apiClient.createRetrofit(apiClient.createHttpClient(false), apiClient.gson).create(UserService::class.java)
                    userService.retrieveCustomerInformation(
                        HeaderRequest(
                            ApplicationRequest(
                                roomEncryptionKey,
                                roomManager,
                                SdkPreferences.Companion.getInstance().getCurrentSdkServiceId(),
                                SdkPreferences.Companion.getInstance().getCurrentSdkLanguage()
                            )
                        )
                    ).execute()
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                    return
                }
                if (response.isSuccessful) {
                    val body: RetrieveCustomerInformationResponse? = response.body()
                    if (body != null) {
                        val customerId: String? = body.customerId
                        // customerId must parse as a non-zero Int to be stored. For example, "007"
                        // is saved as "7", while "0", "abc" or null leave the stored id unchanged.
                        val integerValue: Int? =
                            if (customerId != null) customerId.toIntOrNull() else null
                        if (integerValue != null && integerValue != 0) {
                            roomEncryptionKey.setCustomerId(integerValue.toString())
                        }
                        val customerRef: String? = body.remoteCustomerReference
                        // A null or empty reference leaves the stored remote customer id as it
                        // was; the customer id above may still have been updated.
                        if (customerRef != null && customerRef.length != 0) {
                            appPrefs.setRemoteCustomerId(customerRef)
                            return
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        ErrorUtils.logException(e)
    }
}

/** The name under which the library's tasks call the customer identifier update. */
object RoomKeyUpdater {
    /**
     * Java callers can invoke this without INSTANCE; it passes its arguments straight through.
     */
    @JvmStatic
    fun updateRoomKey(forceUpdate: Boolean, roomEncryptionKey: SecurePreferences, roomManager: DatabaseManager) =
        updateCustomerIdentifiers(forceUpdate, roomEncryptionKey, roomManager)
}
