package eu.zensarel.ticketingandroidlibrary.e1

/** The name the transaction-status code uses for the TransactionStatusDbEntity table row. */
typealias TransactionStatusEntity = eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity
