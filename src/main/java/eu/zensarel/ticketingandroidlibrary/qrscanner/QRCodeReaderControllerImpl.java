package eu.zensarel.ticketingandroidlibrary.qrscanner;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;

import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface;
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils;
import eu.zensarel.ticketingandroidlibrary.ui.codeqrreader.QRCodeReaderManager;

/**
 * QRCodeReaderControllerImpl implements the controller interface for managing
 * the QR code reader state, here the toggling of the flash (torch).
 * This class works on the camera held by the underlying QRCodeReaderManager.
 */
public final class QRCodeReaderControllerImpl implements QRCodeReaderControllerInterface {

    public final QRCodeReaderManager readerManager;

    /**
     * Constructor to initialize the controller with a QRCodeReaderManager instance.
     *
     * @param readerManager The manager used to control QR code scanning operations.
     */
    public QRCodeReaderControllerImpl(QRCodeReaderManager readerManager) {
        this.readerManager = readerManager;
    }

    /**
     * Handles user interaction when the light button is pressed.
     * Toggles the device's flash (torch) on or off and flips the stored torch state.
     * Any exceptions during the interaction are logged using the ErrorUtils class.
     */
    @Override
    public void onUserPressedOnLight() {
        QRCodeReaderManager manager = readerManager;
        try {
            try {
                // The camera may be null before binding, so the torch call is skipped.
                Camera camera = manager.getCamera();
                if (camera != null) {
                    CameraControl torchControl = camera.getCameraControl();
                    if (torchControl != null) {
                        // Sends the negation of the stored state before the flag flips; swapping
                        // these two steps would resend the current state.
                        torchControl.enableTorch(!manager.getTorchOn());
                    }
                }
                // Runs even when there is no camera or torch control, so the flag can change while
                // the torch does not; an exception from enableTorch skips the flip.
                manager.setTorchOn(!manager.getTorchOn());
            } catch (Exception e) {
                // Failures are logged, not rethrown, so a press never passes an error to the host
                // app.
                ErrorUtils.logException(e);
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

}
