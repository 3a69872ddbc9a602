/*
 * Runs on Android's CountDownTimer and works on lists and callbacks owned by QRCodeReaderManager,
 * which QRCodeResultForwarder fills before starting this timer.
 */
package eu.zensarel.ticketingandroidlibrary.qrscanner

import android.os.CountDownTimer
import com.google.mlkit.vision.barcode.common.Barcode
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.ui.codeqrreader.QRCodeReaderManager

// Regroupe les codes détectés pendant 500 ms avant de les transmettre puis arrête la caméra.
internal class QRCodeScanTimer(private val manager: QRCodeReaderManager) :
    CountDownTimer(500, 100) {
    /**
     * Ticks fire every 100 ms but are ignored; only the end of the countdown has an effect.
     */
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        try {
            // The callback receives a copy, so detections added to the manager's list afterwards
            // do not change it.
            val toList = manager.detectedCodes.clone() as List<Barcode>
            // If no callback owner is set, the codes are dropped, but the camera is still stopped.
            manager.imageCallbackOwner?.onQRCodeDetected(toList)
            manager.stopCamera()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
