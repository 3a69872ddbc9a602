// Stand-in for com.nfclibrary.utils.MessageNFC of the private NFC card library (not on any registry):
// the outcomes of a card scan that the app reports to the user.
package com.nfclibrary.utils;

public enum MessageNFC {
    CANNOT_READ_CARD,
    FAILED_SERVER_READ,
    NFC_RESPONSE_ERROR,
    NFC_CONNECTION_LOST,
    NFC_ERROR_CONNECT
}
