/*
 * Builds Retrofit calls to the services API, each wrapping an ApplicationRequest made from the
 * secure preferences, a database manager, an optional number and a language. fetchByLanguage
 * requests the services list. requestPersoDump requests a pending action and sends card start-up
 * data and a report built from the database. Both return a Call that has not run yet, so the
 * caller chooses execute or enqueue.
 */
package eu.zensarel.ticketingandroidlibrary.service2

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.servicesapi.ServicesApi
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.CardInfoResponse
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.roomtasks.ReportBuilder
import eu.zensarel.ticketingandroidlibrary.service.HeaderResponse
import eu.zensarel.ticketingandroidlibrary.validation3.CardPhase
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.model4.TransactionResult
import eu.zensarel.ticketingandroidlibrary.service.ServiceListResponse
import retrofit2.Call

internal class ServiceApiClient(
    val serviceGatewayInterface: ServicesApi,
    val roomEncryptionKeyStrongReference: SecurePreferences,
    val roomManagerStrongReference: DatabaseManager,
) {

    /**
     * Passes null where requestPersoDump passes its number, so the list request carries no number
     * in its header.
     */
    fun fetchByLanguage(language: String): Call<ServiceListResponse> {
        return serviceGatewayInterface.getServicesList(
            HeaderResponse(
                ApplicationRequest(
                    roomEncryptionKeyStrongReference,
                    roomManagerStrongReference,
                    null,
                    language
                )
            )
        )
    }

    /**
     * This roomManagerStrongReference parameter shadows the property of the same name. The header,
     * card data and report therefore all use the manager passed in here, not the one this client
     * holds.
     */
    fun requestPersoDump(
        number: Int,
        roomManagerStrongReference: DatabaseManager,
        language: String
    ): Call<TransactionResult> {
        val dumpType = CardPhase.PERSO
        return serviceGatewayInterface.getPendingAction(
            CardInfoResponse(
                ApplicationRequest(
                    roomEncryptionKeyStrongReference,
                    roomManagerStrongReference,
                    number,
                    language
                ),
                cardInformation = StartUpData(roomManagerStrongReference = roomManagerStrongReference),
                dump = ReportBuilder.buildReport(1, roomManagerStrongReference, roomEncryptionKeyStrongReference)
            )
        )
    }
}
