/*
 * Builds and sends a train ticket activation request to a gateway. submitTransaction wraps the PTO
 * id, language, secure preferences and database manager into an ApplicationRequest header. It then
 * turns the first travel date into an ISO GMT string and reads the last stored symmetric key from
 * app preferences. Finally it passes the assembled GetSncbBarCodeServerRequest to
 * activateTrainTickets and returns that call's result unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.sncb2

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.barcode.GetSncbBarCodeServerRequest
import eu.zensarel.ticketingandroidlibrary.trainapi.TrainTicketActivationService
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import java.util.Date

/**
 * The three constructor dependencies are held for the object's lifetime; the storage and database
 * references are only forwarded into each request header.
 */
class SncbTransactionService(
    private val sncbAddonGatewayInterface: TrainTicketActivationService,
    private val roomEncryptionKeyStrongReference: SecurePreferences,
    private val roomManagerStrongReference: DatabaseManager
) {

    suspend fun submitTransaction(
        idPTO: Int,
        language: String,
        remoteCustomerReference: String?,
        productCode: String?,
        firstName: String?,
        lastName: String?,
        contractSerialNumber: String?,
        passengerTotal: Int,
        travelFirstDate: Date,
        expectedPrice: kotlin.Double,
        barcodeTicketNumber: String?,
        activationTimeSmartphone: String?
    ): Any {
        val zensaRelApplicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference,
            roomManagerStrongReference,
            idPTO,
            language
        )

        // The travel date is sent as text produced by DateFormatter.getIsoGmt rather than as a
        // Date.
        val formattedTravelDate = DateFormatter.getIsoGmt(travelFirstDate)

        // The symmetric key falls back to an empty string when sharedPreferences is null or the
        // key is absent, so the request is still built and sent in that case.
        val activationRequest = GetSncbBarCodeServerRequest(
            header = zensaRelApplicationRequest,
            remoteCustomerReference = remoteCustomerReference,
            secretKeySymmetric = AppPreferences.instance.sharedPreferences?.getString(
                "SHARED_PREFERENCES_LAST_SYMETRIC_KEY_PROVIDED", ""
            ) ?: "",
            productCode = productCode,
            firstName = firstName,
            lastName = lastName,
            contractSerialNumber = contractSerialNumber,
            passengerTotal = passengerTotal,
            travelFirstDateAndTimeStamp = formattedTravelDate,
            expectedPrice = expectedPrice,
            activationTimeSmartphone = activationTimeSmartphone,
            publicKey = barcodeTicketNumber
        )

        // Any exception from the gateway is not caught here and reaches the caller; the result,
        // typed Any, is returned as is.
        return sncbAddonGatewayInterface.activateTrainTickets(activationRequest)
    }
}
