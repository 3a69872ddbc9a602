/*
 * Responds to a camera QR detection by reporting the stop, then building a ticket from the scanned
 * codes. Tariff, passenger, contract and owner details come from the constructor. They are passed,
 * along with the QR values and the storage references held by the SDK service, to the ticket
 * launcher. Its result reaches the caller through a wrapped callback.
 */
package eu.zensarel.ticketingandroidlibrary

import com.google.mlkit.vision.barcode.common.Barcode
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRReaderStatus
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.tariff.CallbackWrapper
import eu.zensarel.ticketingandroidlibrary.validation.TicketCreationLauncher
import eu.zensarel.ticketingandroidlibrary.validation.ValidationMode
import kotlinx.coroutines.CoroutineScope

class QrDetectionHandler(
    private val statusCallback: (QRReaderStatus) -> Unit,
    private val sdkService: SDKService,
    private val contracts: List<Contract2>,
    private val networkType: Int,
    private val coroutineScope: CoroutineScope,
    private val tariffId: String,
    private val passengerCount: Int,
    private val contractSerialNumber: String,
    private val owner: String?,
    private val resultCallback: LibraryCallback<ValidationResponse, ErrorResponse?>
) : QRCodeReaderInterface {

    override fun onQRCodeDetected(qrCodes: List<Barcode>) {

        statusCallback.invoke(QRReaderStatus.CAMERA_STOPPED)

        // Drops the service's reference to the reader manager once a code has been detected.
        sdkService.qrCodeReaderManagerInstance = null

        // Records a nanosecond start time on the shared SDK service before ticket creation begins.
        SDKService.startTime = System.nanoTime()


        val context = sdkService.context.applicationContext


        // Barcodes without a raw value are skipped, so two barcodes where one has a null value
        // give one QR entry.
        val codeValues = qrCodes.mapNotNull { it.rawValue }


        // contracts.first() throws if the list is empty, and the cast removes the nullable error
        // type so the callback fits the wrapper.
        @Suppress("UNCHECKED_CAST")
        TicketCreationLauncher.createTicket(
            context = context,
            networkType = networkType,
            coroutineScope = coroutineScope,
            qrCodes = codeValues.map { DecodedQRData(qrData = it) },
            tariffId = tariffId,
            passengerCount = passengerCount,
            contract = contracts.first(),
            contractSerialNumber = contractSerialNumber,
            validationMode = ValidationMode.QRCODE_MODE,
            owner = owner,
            roomEncryptionKeyStrongReference = sdkService.roomEncryptionKeyStrongReference,
            roomManagerStrongReference = sdkService.roomManagerStrongReference,
            libraryCallback = CallbackWrapper(resultCallback as LibraryCallback<ValidationResponse, ErrorResponse>)
        )

    }
}
