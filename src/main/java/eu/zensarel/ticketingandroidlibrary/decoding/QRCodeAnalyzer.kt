/*
 * Passes CameraX analysis frames to an ML Kit scanner limited to QR and Aztec formats, and hands
 * any non-empty result list to the listener. The analyze method drops a frame while paused and
 * otherwise passes it to scanImage. Each frame is closed once, either immediately or by the
 * completion callback of the scan task. Both frame methods are synchronized on the analyzer
 * instance.
 */
package eu.zensarel.ticketingandroidlibrary.decoding

import android.graphics.Matrix
import android.util.Size

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

import java.nio.ByteBuffer

@ExperimentalGetImage
class QRCodeAnalyzer(
    internal val scanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
            .build()
    ),
    val listener: QRCodeReaderInterface? = null,
    internal var paused: Boolean = false
) : ImageAnalysis.Analyzer {

    @Synchronized
    private fun scanImage(imageProxy: ImageProxy, yuvBuffer: ByteBuffer?) {
        // Records whether the scan task has taken over closing the frame, so the catch does not
        // close a frame that the task will still close.
        var submitted = false
        try {
            if (yuvBuffer != null && imageProxy.image != null) {
                val mlKitImage = InputImage.fromMediaImage(
                    imageProxy.image!!,
                    imageProxy.imageInfo.rotationDegrees
                )
                scanner.process(mlKitImage)
                    .addOnSuccessListener { code ->
                        if (listener != null && code.isNotEmpty())
                            // Called only when at least one barcode was found; an empty result is
                            // ignored.
                            listener.onQRCodeDetected(code)

                    }
                    .addOnCompleteListener {
                        // Fires after both success and failure, so the frame is released whenever
                        // the scan finishes.
                        imageProxy.close()
                    }
                    .addOnCanceledListener { }
                    .addOnFailureListener { ErrorUtils.logException(it) }
                submitted = true
            } else {
                // A frame with no buffer or no media image is released at once, without scanning.
                imageProxy.close()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            if (!submitted) imageProxy.close()
        }

    }

    override fun getDefaultTargetResolution(): Size? {
        // Null requests no preferred resolution from the analyzer.
        return null
    }

    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    override fun updateTransform(matrix: Matrix?) {}

    @Synchronized
    override fun analyze(imageProxy: ImageProxy) {
        try {
            // Frames are released without scanning while paused.
            if (paused) {
                // CameraX delivers no further frames to the analyzer until the current one is
                // closed.
                imageProxy.close()
                return
            }
            scanImage(imageProxy, imageProxy.planes[0].buffer)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
