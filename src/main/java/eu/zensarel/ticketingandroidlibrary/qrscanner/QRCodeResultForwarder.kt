/*
 * Receives barcodes from the scanner and adds them to the manager's shared list. It starts a
 * QRCodeScanTimer when none is stored yet, and that timer later delivers the collected codes.
 */
package eu.zensarel.ticketingandroidlibrary.qrscanner

import com.google.mlkit.vision.barcode.common.Barcode
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.ui.codeqrreader.QRCodeReaderManager

internal class QRCodeResultForwarder(private val manager: QRCodeReaderManager) :
    QRCodeReaderInterface {
    @Synchronized
    override fun onQRCodeDetected(qrCodes: List<Barcode>) {
        try {
            manager.detectedCodes.addAll(qrCodes)
            // @Synchronized stops two simultaneous detections from both seeing null and starting
            // two timers.
            if (manager.countDownTimer == null) {
                manager.countDownTimer = QRCodeScanTimer(manager).start()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
