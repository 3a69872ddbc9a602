package eu.zensarel.ticketingandroidlibrary

import cards.CardActions
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRReaderStatus
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.tariff.CallbackWrapper
import eu.zensarel.ticketingandroidlibrary.validation.TicketCreationLauncher
import eu.zensarel.ticketingandroidlibrary.validation.ValidationMode
import ow.z_2
import scanning.QrCodeResult
import util.CollectionUtils2

class QrDetectionHandler(
    private val statusCallback: CardActions,
    private val sdkService: SDKService,
    private val readerConfigs: List<Contract2>,
    private val attemptLimit: Int,
    private val sessionData: z_2?,
    private val accessToken: String?,
    private val delayMillis: Int,
    private val merchantId: String?,
    private val deviceId: String?,
    private val resultCallback: LibraryCallback
) : QRCodeReaderInterface {

    override fun onQRCodeDetected(qrCodes: List<QrCodeResult>) {

        // Report the stopped camera before clearing the reader and starting ticket creation.
        statusCallback.invoke(QRReaderStatus.CAMERA_STOPPED)

        sdkService.qrCodeReaderManagerInstance = null

        // System.nanoTime is monotonic, so this marks a start point for measuring elapsed time,
        // not a clock time.
        SDKService.startTime = System.nanoTime()


        // The application context outlives the calling screen, so ticket creation keeps no
        // short-lived context.
        val context = sdkService.context.applicationContext


        // Codes whose text is null are dropped; if all are, an empty list is still passed on.
        val codeValues = qrCodes.mapNotNull { it.content.text() }


        TicketCreationLauncher.createTicket(
            context = context,
            attemptLimit = attemptLimit,
            sessionData = sessionData,
            codeValues = codeValues,
            accessToken = accessToken,
            delayMillis = delayMillis,
            extractedConfig = CollectionUtils2.firstItem(readerConfigs),
            merchantId = merchantId,
            validationMode = ValidationMode.QRCODE_MODE,
            deviceId = deviceId,
            roomEncryptionKey = sdkService.roomEncryptionKeyStrongReference,
            dbManager = sdkService.roomManagerStrongReference,
            resultCallback = CallbackWrapper(resultCallback)
        )

    }
}
