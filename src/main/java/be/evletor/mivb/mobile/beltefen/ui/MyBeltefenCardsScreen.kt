package be.evletor.mivb.mobile.beltefen.ui

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import be.evletor.mivb.mobile.MainActivity
import nfc.NfcState
import nfc.NfcTagReader

/**
 * Puts the phone in NFC reader mode for one card scan: the next card held to it is read by
 * NfcTagReader, which turns reader mode off again. Nothing happens on a phone without NFC.
 */
fun enableNfcReader(nfcState: NfcState, context: Context) {
    val activity = context as MainActivity
    val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
    nfcState.adapter = adapter
    adapter.enableReaderMode(
        activity,
        NfcTagReader(nfcState, activity),
        NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
        null,
    )
}

/** Leaves reader mode (scan cancelled or sheet closed). */
fun disableNfcReader(nfcState: NfcState, context: Context) {
    nfcState.adapter?.disableReaderMode(context as Activity)
}
