package eu.zensarel.ticketingandroidlibrary.library.codeqr;

import androidx.annotation.Keep;

/**
 * QRReaderStatus is a public enum class that represents the status of the QR code reader.
 *
 * This enum can be used by the host application to determine whether the QR code reader
 * has started or stopped. The enum values include:
 *
 * - CAMERA_STARTED: Indicates that the QR code reader has started.
 * - CAMERA_STOPPED: Indicates that the QR code reader has stopped.
 *
 * This enum provides integer codes to represent each status:
 *
 * - Code 0 for CAMERA_STARTED
 * - Code 1 for CAMERA_STOPPED
 */
@Keep
public enum QRReaderStatus {

    /**
     * The codes currently match the ordinals, but getCode reads the field, so reordering constants
     * leaves the codes unchanged.
     */
    CAMERA_STARTED(0),
    CAMERA_STOPPED(1);

    private int code;

    QRReaderStatus(int value) {
        this.code = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * This changes the code on the shared enum constant for every user in the process.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
