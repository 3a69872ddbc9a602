package eu.zensarel.ticketingandroidlibrary.remote

import eu.zensarel.ticketingandroidlibrary.cards.InstallGateway
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model.CardDumpEnvelope
import eu.zensarel.ticketingandroidlibrary.model.DeviceHeaderRequest
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.DeviceInfo
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import retrofit2.Call

/**
 * Builds the request bodies sent through [InstallGateway].
 *
 * Operations:
 * - [fetchStartupInfo]  → `checkEligibility`
 * - [fetchTokenInfo]    → `createCard`
 * - [fetchWithCallback] → `deleteCard`
 */
class RequestFactory(
    val installGateway: InstallGateway,
    val roomEncryptionKey: SecurePreferences,
    val roomManager: DatabaseManager
) {

    /** Request carrying the application header and default device info. */
    fun fetchStartupInfo(serviceId: Int, language: String): Call<eu.zensarel.ticketingandroidlibrary.model.CustomerIdResponse> =
        installGateway.checkEligibility(
            DeviceHeaderRequest(
                header = ApplicationRequest(
                    roomEncryptionKeyStrongReference = roomEncryptionKey,
                    roomManagerStrongReference = roomManager,
                    serviceId = serviceId,
                    language = language
                ),
                device = DeviceInfo()
            )
        )

    /** Request carrying only the application header. */
    fun fetchTokenInfo(serviceId: Int, language: String): Call<eu.zensarel.ticketingandroidlibrary.model.CreateCardResponse> =
        installGateway.createCard(
            HeaderRequest(
                header = ApplicationRequest(
                    roomEncryptionKeyStrongReference = roomEncryptionKey,
                    roomManagerStrongReference = roomManager,
                    serviceId = serviceId,
                    language = language
                )
            )
        )

    /** Card-dump submission with startup data. */
    fun fetchWithCallback(serviceId: Int, language: String, sdkDump: SdkDump): Call<eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse> =
        installGateway.deleteCard(
            CardDumpEnvelope(
                header = ApplicationRequest(
                    roomEncryptionKeyStrongReference = roomEncryptionKey,
                    roomManagerStrongReference = roomManager,
                    serviceId = serviceId,
                    language = language
                ),
                cardInformation = StartUpData(
                    roomManagerStrongReference = roomManager
                ),
                dump = sdkDump
            )
        )
}
