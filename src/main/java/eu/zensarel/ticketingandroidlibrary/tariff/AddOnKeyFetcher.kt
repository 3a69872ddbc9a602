/*
 * Resolves an add-on key for one card while holding the shared SyncLockHolder.pool lock, and
 * reports the result through the callback. Invalidated or uninstalled cards are rejected first,
 * and the room key is refreshed. Next it parses the add-on key JSON cached in preferences and
 * returns the first valid key for the card. If there is none, it requests keys from the server,
 * stores the response, re-reads the stored JSON and picks the key from that. Each key it delivers
 * is also persisted through saveAddOnKey on a best-effort basis.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.saveAddOnKey
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys2.getFirstValidKey
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerRequest
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerResponse
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.addonsapi.AddonsKeyService
import eu.zensarel.ticketingandroidlibrary.commonaddon.GatewayHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Fetches add-on keys for a given card ID. Checks local preferences first;
 * falls back to API if not already cached.
 */
class AddOnKeyFetcher(
    private val cardId: Int,
    private val service: SDKService,
    private val callback: LibraryCallback<AddOnKey, ErrorResponse?>
) {
    /**
     * Must run in a coroutine because the shared lock is taken by a suspending call. Every return
     * below, including the one inside the run block, still passes through the finally that
     * releases the lock.
     */
    suspend fun fetch() {
        try {
            SyncLockHolder.pool.lock()

            val gson = Gson()
            val roomManager = service.roomManagerStrongReference

            // Invalidation is tested before installation, so a card in both states reports
            // CARD_INVALIDATED_ERROR.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR, null
                    )
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED, null
                    )
                )
                return
            }

            val roomKey = service.roomEncryptionKeyStrongReference
            // Runs before any key lookup, so it happens on both the cache path and the server
            // path.
            RoomKeyUpdater.updateRoomKey(
                false, roomKey, roomManager
            )

            // The same preference entry is read again after the server response is stored. A
            // missing SharedPreferences object gives null here instead of the empty default.
            val json = AppPreferences.getInstance().sharedPreferences
                ?.getString("SHARED_PREFERENCES_ADDON_KEYS", "")

            // Gson returns null for null or empty input, so missing cached data simply leads on to
            // the server request.
            val storedResponse = gson.fromJson(
                json, GetAddOnKeysFromServerResponse::class.java
            )

            // Keys are grouped by card id as a string; for example, cardId 42 selects the "42"
            // entry.
            val existingKeys = storedResponse?.addOnKeys?.get(cardId.toString())

            val addOnKey = existingKeys?.getFirstValidKey()

            if (addOnKey != null) {
                // A failure while delivering the cached key falls back to fetching it from the server
                try {
                    try {
                        // Persisting the key is best effort: a failure is only logged, and the
                        // cached key is still delivered.
                        saveAddOnKey(addOnKey, cardId)
                    } catch (e: Exception) {
                        ErrorUtils.logException(e)
                    }
                    callback.onSuccess(addOnKey)
                    return
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            }

            // A null provider instance throws here, and the outer catch turns that into
            // ERROR.API_ERROR.
            val client = ApiClientProvider.instance!!
            val httpClient = client.createHttpClient(false)
            val retrofit = client.createRetrofit(httpClient, client.gson)
            val apiService = retrofit.create(AddonsKeyService::class.java)

            // Uses the API client's own room key and room manager, not the ones taken from service
            // above.
            val gatewayHolder = GatewayHolder(
                apiService,
                client.roomEncryptionKeyStrongReference,
                client.roomManagerStrongReference
            )

            val serviceId = SdkPreferences.getInstance().getCurrentSdkServiceId()
            val language = SdkPreferences.getInstance().getCurrentSdkLanguage()
            val customerId = AppPreferences.getInstance().getRemoteCustomerId()

            val request = GetAddOnKeysFromServerRequest(
                ApplicationRequest(
                    gatewayHolder.roomEncryptionKeyStrongReference,
                    gatewayHolder.roomManagerStrongReference,
                    serviceId,
                    language
                ),
                customerId
            )

            // Because run is inline, its return leaves fetch directly after reporting
            // ERROR.API_ERROR for a null response.
            val response = gatewayHolder.commonAddonGatewayInterface.submitAddonsKeys(request)
                ?: run {
                    callback.onError(
                        ErrorResponseFactory.fromErrorException(
                            ERROR.API_ERROR, null
                        )
                    )
                    return
                }

            // Only a present result with a non-zero code fails. An executionCode of 0, or a
            // missing returnedData, both go on to store the response.
            if (response.returnedData != null && response.returnedData?.executionCode != 0) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.API_ERROR, null
                    )
                )
                return
            }

            AppPreferences.getInstance().setAddOnKeysFromServerResponse(response)

            // The key is picked from the stored JSON rather than from response itself, so both
            // paths choose it the same way, via getFirstValidKey on the parsed preference data.
            val updatedJson = AppPreferences.getInstance().sharedPreferences
                ?.getString("SHARED_PREFERENCES_ADDON_KEYS", "")

            val updatedResponse = gson.fromJson(
                updatedJson, GetAddOnKeysFromServerResponse::class.java
            )

            val finalKeys = updatedResponse?.addOnKeys?.get(cardId.toString())
            val finalKey = finalKeys?.getFirstValidKey()

            if (finalKey == null) {
                // Uses fromCodeException with a numeric code instead of an ERROR value. This
                // separates a successful call that returned no usable key from API failures.
                callback.onError(
                    ErrorResponseFactory.fromCodeException(
                        6404, null
                    )
                )
                return
            }

            try {
                saveAddOnKey(finalKey, cardId)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }

            callback.onSuccess(finalKey)

        } catch (e: Exception) {
            ErrorUtils.logException(e)
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.API_ERROR, null
                )
            )
        } finally {
            // Runs on every exit, including early returns and exceptions, so the lock is not left
            // held.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
