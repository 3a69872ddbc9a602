package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback

/**
 * Once the server acknowledged a tariff load, marks the transaction as done (state 0) and tells
 * the caller; a refused acknowledgement marks it failed (state 1).
 */
class RoomCallbackForwarder(
    private val roomManager: DatabaseManager,
    private val transactionId: String,
    private val callback: LibraryCallback<Int, ErrorResponse>?
) : LibraryCallback<Int, ErrorResponse> {
    override fun onSuccess(value: Int) {
        roomManager.getTransactionStatusRepository().refreshStatus(TransactionStatusEntity(transactionId = transactionId, transactionState = 0))
        callback?.onSuccess(0)
    }

    override fun onError(error: ErrorResponse) {
        roomManager.getTransactionStatusRepository().refreshStatus(TransactionStatusEntity(transactionId = transactionId, transactionState = 1))
        callback?.onError(error)
    }
}
