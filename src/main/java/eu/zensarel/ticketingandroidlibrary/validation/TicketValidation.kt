package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Records the outcome of one validation attempt (validation type "R" refused or accepted, with
 * its reason code as event result) in the validation table of the service's card, then hands the
 * stored records to ValidationSyncCoroutine on [scope] to send them to the server. A failure
 * is logged: recording never stops the caller from reporting its own result.
 */
object TicketValidation {

    @JvmStatic
    fun validate(
        securePreferences: SecurePreferences,
        databaseManager: DatabaseManager,
        decodedQrData: DecodedQRData?,
        serviceId: Int,
        tariffId: String,
        authenticationResultResponse: String,
        authenticationResultDescription: String,
        contractDataUniverse: Contract?,
        qrValidateRequest: ValidationEvent?,
        networkType: Int?,
        scope: CoroutineScope,
        lastSyncDate: Date?,
    ) {
        try {
            val date = lastSyncDate ?: Date()
            val event = qrValidateRequest
            val record = SyncRecord(
                id = 0,
                validationDate = DateFormatter.formatIsoGmt(date),
                validationType = authenticationResultResponse,
                qrCodeData = decodedQrData?.qrData ?: "",
                contractSerialNumber = contractDataUniverse?.contractSerialNumber ?: "",
                contractValidityStartDate = contractDataUniverse?.contractValidityStartDate ?: "",
                contractValidityEndDate = contractDataUniverse?.contractValidityEndDate ?: "",
                tariffId = tariffId,
                contractProvider = contractDataUniverse?.contractTariffProvider?.toString() ?: "",
                eventDateStamp = event?.eventDateStamp ?: DateFormatter.formatIsoGmt(date),
                eventTimeStamp = event?.eventTimeStamp ?: DateFormatter.formatTimeParis(date),
                eventNetworkId = networkType?.toString() ?: "",
                eventCode = event?.eventCode?.toString() ?: "",
                eventResult = authenticationResultDescription,
                eventContractPointer = contractDataUniverse?.contractId?.toString() ?: "",
                eventDataDateFirstStamp = event?.eventDataFirstDateStamp ?: "",
                eventDataTimeFirstStamp = event?.eventDataFirstTimeStamp ?: "",
                eventDataFirstLocation = event?.eventDataFirstLocation ?: "",
                linkedTransportAid = databaseManager.getTransportRepository().getFileValue(serviceId),
                contractPriceAmount = contractDataUniverse?.contractPriceAmount,
                contractValidityInfoSaleDate = contractDataUniverse?.contractValidityInfoSaleDate ?: "",
            )
            databaseManager.getValidationRepository().saveValidation(record)
            scope.launch(Dispatchers.IO) {
                ValidationSyncCoroutine(this, databaseManager, serviceId).run()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
