package eu.zensarel.ticketingandroidlibrary.library.codeqr;

import androidx.annotation.Keep;

/**
 * QRCodeReaderControllerInterface is a public interface for controlling
 * the QR code reader from the host application.
 *
 * This interface allows the host app to toggle the device's flash.
 *
 * This interface serves as a communication bridge between the host app and
 * the QR code reader manager implementation.
 */
@Keep
public interface QRCodeReaderControllerInterface {
    /**
     * Called when the user presses the light button.
     * This toggles the device's flash based on the current state.
     */
    void onUserPressedOnLight();
}
