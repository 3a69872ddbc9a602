/*
 * Decides whether the stored transport token is still usable and, if not, asks the server for a
 * new serial number and writes it to the local transport table. verifyTokenAvailability turns a
 * flag word into two booleans and calls verifyAndUpdateToken. That method asks isTokenValid first
 * and only goes to the network when the local check fails or renewal is forced. Each outcome of a
 * network refresh, success or failure, is reported through RequestSender as a TOKEN_UPDATE with
 * dumpType 4. Results are returned as booleans, with exceptions logged rather than thrown.
 */
package eu.zensarel.ticketingandroidlibrary.token

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.responses.HeaderEnvelope
import eu.zensarel.ticketingandroidlibrary.responses.SerialNumberResponse
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import retrofit2.Response
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Verifies the currently active token and refreshes it if it is near expiry.
 *
 * The first 4 hex digits of the token encode its expiry as half-days since
 * 2010-01-01 UTC. In tight mode the token counts as valid while more than
 * 5 minutes remain, otherwise while more than 24 hours remain.
 */
object TokenVerifier {

    fun verifyTokenAvailability(
        flags: Int,
        roomManager: DatabaseManager,
        roomEncryptionKey: SecurePreferences
    ): Boolean {
        // Both modes are chosen by a cleared bit, not a set one: flags 0 gives tight mode with
        // forced renewal, and flags 5 (bits 1 and 4 set) gives relaxed mode without forced
        // renewal.
        val tightMode   = (flags and 0x00000001) == 0
        val forceRenewal = (flags and 0x00000004) == 0
        return verifyAndUpdateToken(
            isTightMode = tightMode,
            currentDateTime = Date(),
            forceRenewal = forceRenewal,
            roomEncryptionKey = roomEncryptionKey,
            roomManager = roomManager
        )
    }

    fun verifyAndUpdateToken(
        isTightMode: Boolean,
        currentDateTime: Date,
        forceRenewal: Boolean,
        roomEncryptionKey: SecurePreferences,
        roomManager: DatabaseManager
    ): Boolean {
        return try {
            // Without forced renewal, a locally valid token returns true at once, with no network
            // call and no report; forced renewal always goes to the server.
            if (!forceRenewal && isTokenValid(isTightMode, currentDateTime, roomManager)) return true

            DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate START")

            val zone = roomManager.getTransportRepository().findCurrentFile()
                ?: run {
                    DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate NOT TRANSPORT ENTITY RETURN")
                    return false
                }

            // A missing provider makes the !! throw, which the outer catch turns into a failure
            // report and false.
            val apiClientProvider = ApiClientProvider.instance!!
            val syncApi = apiClientProvider
                .createRetrofit(apiClientProvider.createHttpClient(isTightMode), apiClientProvider.gson)
                .create(SyncApi::class.java)

            val counter = zone.serviceId
            // This is the language's display name in the default locale, not a language code.
            val language: String = Locale.getDefault().displayLanguage
            val apiRequest = syncApi
                .updateToken(HeaderEnvelope(ApplicationRequest(
                    roomEncryptionKeyStrongReference = roomEncryptionKey,
                    roomManagerStrongReference = roomManager,
                    serviceId = counter,
                    language = language
                )))
            // Runs synchronously, so the calling thread blocks until the server answers or the
            // client fails.
            val response: Response<SerialNumberResponse> = apiRequest.execute()

            if (!response.isSuccessful) {
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                    executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
                )
                DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate FAILED TO REFRESH TOKEN RETURN")
                return false
            }

            val body = response.body()
            if (body == null) {
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                    executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
                )
                DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate FAILED TO REFRESH TOKEN RETURN")
                return false
            }

            // This fails only when returnedData is present and its executionCode is null or
            // non-zero; a body with no returnedData at all passes on to the serial number check.
            if (body.returnedData != null &&
                (body.returnedData == null || body.returnedData!!.executionCode == null ||
                        body.returnedData!!.executionCode != 0)
            ) {
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                    executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
                )
                DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate FAILED TO REFRESH TOKEN RETURN")
                return false
            }

            val newSerialNumber = body.serialNumber
            if (newSerialNumber == null) {
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                    executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
                )
                return false
            }

            // The transport file is looked up again after the network round trip, and a refresh is
            // only stored if a current file still exists.
            if (roomManager.getTransportRepository().findCurrentFile() == null) {
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                    executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
                )
                return false
            }

            DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate UPDATE LOCAL TOKEN WITH REFRESHED TOKEN")
            val fileStore = roomManager.getTransportRepository()
            // Locking on the repository instance serialises this update with any other code that
            // synchronises on the same object.
            synchronized(fileStore) {
                try {
                    val transportDao = fileStore.transportDatabaseDao
                    // The row is chosen by the SDK's current service id from preferences, not by
                    // the serviceId sent in the request.
                    val currentId = SdkPreferences.getInstance().getCurrentSdkServiceId()
                    transportDao.updateBySerialNumber(currentId, newSerialNumber)
                } catch (e: Exception) {
                    // An exception during the database update is only logged, and the method still
                    // goes on to report success and return true.
                    ErrorUtils.logException(e)
                }
            }

            DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate END")

            RequestSender.sendRequest(
                roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                executionCode = 0, requestType = "TOKEN_UPDATE", dumpType = 4
            )
            return true
        } catch (e: Exception) {
            // Any exception thrown earlier in the flow, including from execute(), ends here as a
            // failure report and false.
            ErrorUtils.logException(e)
            RequestSender.sendRequest(
                roomEncryptionKey = roomEncryptionKey, roomManager = roomManager,
                executionCode = 1, requestType = "TOKEN_UPDATE", dumpType = 4
            )
            return false
        }
    }

    fun isTokenValid(
        isTightMode: Boolean,
        currentDateTime: Date,
        roomManager: DatabaseManager
    ): Boolean {
        try {
            DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate START")

            val zone = roomManager.getTransportRepository().findCurrentFile()
                ?: run {
                    DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate NOT TRANSPORT ENTITY RETURN")
                    return false
                }

            // For example, a serial starting with "0010" parses to 16, which becomes 8.0 days past
            // the base date. A serial shorter than four characters or with non-hex digits throws,
            // and the catch makes the method return false.
            val daysSinceEpoch = Integer.parseInt(zone.serialNumber.substring(0, 4), 16) / 2.0
            // 1262304000000 ms is the base instant, and 86400000 ms is one day, so the expiry is
            // the base plus the day count.
            val expiryTimestampMillis = Date((1262304000000L + daysSinceEpoch * 86400000L).toLong())
            // The result is positive while the expiry lies ahead. For example, an expiry 30 hours
            // away gives 30.0, and one 10 minutes away gives about 0.167.
            val diffHours = (expiryTimestampMillis.time - currentDateTime.time).toDouble() /
                    TimeUnit.HOURS.toMillis(1L)

            // Multiplying by 60 turns hours into minutes, so 0.167 hours becomes 10 minutes, which
            // passes.
            if (isTightMode && 60 * diffHours > 5) {
                DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate TOKEN IS VALID RETURN")
                return true
            }
            // Under the same numbers, 0.167 hours fails here, and the method falls through to
            // return false.
            if (!isTightMode && diffHours > 24) {
                DataConverter.logDebug("FUNCTION verifyTokenAvailabilityAndUpdate TOKEN IS VALID RETURN")
                return true
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return false
    }
}
