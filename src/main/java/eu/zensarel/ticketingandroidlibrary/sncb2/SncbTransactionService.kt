package eu.zensarel.ticketingandroidlibrary.sncb2

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.sncb.SncbBarCodeRequest
import eu.zensarel.ticketingandroidlibrary.j.SncbTicketService
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import java.util.Date

class SncbTransactionService(
    private val sncbAddonGatewayInterface: SncbTicketService,
    private val roomEncryptionKeyStrongReference: SecurePreferences,
    private val roomManagerStrongReference: DatabaseManager
) {

    suspend fun submitTransaction(
        idPTO: Int,
        language: String?,
        remoteCustomerReference: String?,
        productCode: String?,
        firstName: String?,
        lastName: String?,
        contractSerialNumber: String?,
        passengerTotal: Int,
        travelFirstDate: Date?,
        expectedPrice: kotlin.Double,
        barcodeTicketNumber: String?,
        activationTimeSmartphone: String?
    ): Any {
        // Request context built from the stored key preferences, the database manager, the
        // operator id and the language.
        val zensaRelApplicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference,
            roomManagerStrongReference,
            idPTO,
            language
        )

        val formattedTravelDate = DateFormatter.getIsoGmt(travelFirstDate)

        val activationRequest = SncbBarCodeRequest(
            zensaRelApplicationRequest = zensaRelApplicationRequest,
            remoteCustomerReference = remoteCustomerReference,
            barcodeTicketNumber = AppPreferences.instance.sharedPreferences?.getString(
                "SHARED_PREFERENCES_LAST_SYMETRIC_KEY_PROVIDED", ""
            ) ?: "",
            productCode = productCode,
            firstName = firstName,
            lastName = lastName,
            contractSerialNumber = contractSerialNumber,
            passengerTotal = passengerTotal,
            travelFirstDate = formattedTravelDate,
            expectedPrice = expectedPrice,
            activationDateTimeSmartphone = activationTimeSmartphone,
            activationUuid = barcodeTicketNumber
        )

        // The gateway's result is returned unchanged, typed as Any.
        return sncbAddonGatewayInterface.activateSncbTickets(activationRequest)
    }
}
