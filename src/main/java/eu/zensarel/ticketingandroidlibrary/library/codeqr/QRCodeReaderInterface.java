package eu.zensarel.ticketingandroidlibrary.library.codeqr;

import androidx.annotation.Keep;

import java.util.List;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * QRCodeReaderInterface is a public interface for QR code reader callbacks.
 * The host application can implement this interface to handle QR code detection results.
 *
 * This interface allows the library to communicate with the host application
 * when QR code data is detected.
 *
 * The callback provides a list of detected QR code results.
 */
@Keep
public interface QRCodeReaderInterface {
    /**
     * Called with all results of one detection; the wildcard accepts lists of any QrCodeResult
     * subtype.
     */
    void onQRCodeDetected(List<? extends Barcode> qrCodeResults);
}
