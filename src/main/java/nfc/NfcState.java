/*
 * Shared NFC state: the static instance slot, the result presenter, the adapter used to stop
 * reader mode, and a logger.
 */
package nfc;

import android.nfc.NfcAdapter;

import be.evletor.mivb.mobile.beltefen.presentation.CardResponseService;

import java.util.logging.Logger;

public class NfcState {

    public static NfcState instance;
    public CardResponseService presenter;
    public NfcAdapter adapter;

    public final Logger logger = Logger.getLogger(NfcState.class.getName());

}
