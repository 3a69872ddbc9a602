package eu.zensarel.ticketingandroidlibrary.barcode

import io.reactivex.rxjava3.core.Observable

/** The inspection barcodes of a STIB ticket: the signed barcode text, refreshed while inspection lasts. */
class StibBarCode(val barCodes: Observable<String>)
