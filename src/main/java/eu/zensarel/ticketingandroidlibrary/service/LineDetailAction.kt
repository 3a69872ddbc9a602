package eu.zensarel.ticketingandroidlibrary.service

import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Where the STIB inspection barcodes are published, and the refresh subscriptions that produce them. */
object LineDetailAction {
    private val barCodes: BehaviorSubject<String> = BehaviorSubject.create()

    /** Receives each newly signed barcode. */
    val barCodeEmitter: Consumer<String> = Consumer { barCodes.onNext(it) }

    /** The periodic refreshes running; cleared before a new barcode request starts its own. */
    val observableRefresh = CompositeDisposable()
    val sessionGuard: CompositeDisposable get() = observableRefresh

    /** What a successful barcode request hands to the application: the stream of barcodes. */
    val successResult = StibBarCode(barCodes)
}
