/*
 * Tests the QR reader pipeline. Codes passed to the forwarder collect in the manager, which holds
 * them on a timer. The timer then delivers them as one batch to imageCallbackOwner. After delivery
 * the manager clears its list and timer and drops the callback, so no later batch reaches the
 * listener. A second test checks that the analyzer closes a camera frame it cannot read.
 */
package eu.zensarel.ticketingandroidlibrary.qrscanner

import android.os.Looper
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import eu.zensarel.ticketingandroidlibrary.decoding.QRCodeAnalyzer
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.ui.codeqrreader.QRCodeReaderManager
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A scanned QR code as ML Kit reports it (also used by the wallet's activation test). */
fun scanned(value: String) = Barcode(Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
    when (m.name) {
        "getRawValue", "getDisplayValue" -> value
        "getFormat" -> Barcode.FORMAT_QR_CODE
        "getValueType" -> Barcode.TYPE_TEXT
        else -> null
    }
} as BarcodeSource)

@RunWith(RobolectricTestRunner::class)
class QrScanBatchTest {

    @Test
    fun codesScannedWithinHalfASecondReachTheValidationOnceAndTheReaderStops() {
        val manager = QRCodeReaderManager()
        val delivered = mutableListOf<List<String?>>()
        // The callback records each batch as a list of raw values, so the assertions see how many
        // deliveries happened.
        manager.imageCallbackOwner = QRCodeReaderInterface { codes -> delivered += codes.map { it.rawValue } }
        val forwarder = QRCodeResultForwarder(manager)

        forwarder.onQRCodeDetected(listOf(scanned("VALIDATOR-0042")))
        forwarder.onQRCodeDetected(listOf(scanned("VALIDATOR-0043")))
        // At 400 ms the timer has not fired, so neither code has been delivered yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(delivered.isEmpty())

        // By 600 ms in all, both codes have arrived in a single list, in detection order. So the
        // window ends between 400 and 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(listOf("VALIDATOR-0042", "VALIDATOR-0043")), delivered)
        assertTrue(manager.detectedCodes.isEmpty())
        assertNull(manager.countDownTimer)
        // With the callback removed, any later detection reaches no listener, which is how the
        // reader stops.
        assertNull(manager.imageCallbackOwner)
    }

    @Test
    fun aFrameWithoutMediaImageIsClosedSoTheCameraSendsTheNextOne() {
        var closed = false
        // Builds a dynamic proxy of an interface that answers each call by method name, so only
        // the methods the analyzer touches need answers.
        fun <T> stand(type: Class<T>, answer: (String) -> Any?) = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
        val plane = stand(ImageProxy.PlaneProxy::class.java) { if (it == "getBuffer") ByteBuffer.allocate(1) else null }
        // The frame gives a one-byte plane but null for getImage, and it records close. CameraX's
        // analysis does not deliver the next frame until the current one is closed.
        val frame = stand(ImageProxy::class.java) { if (it == "getPlanes") arrayOf(plane) else { if (it == "close") closed = true; null } }
        // The scanner proxy returns null for every call, so no scan result can close the frame on
        // the analyzer's behalf.
        QRCodeAnalyzer(stand(BarcodeScanner::class.java) { null }).analyze(frame)
        assertTrue(closed)
    }
}
