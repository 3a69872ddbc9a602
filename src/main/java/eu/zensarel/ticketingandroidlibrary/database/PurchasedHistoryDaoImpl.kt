/*
 * Implements PurchasedHistoryDao directly on connections from a RoomDatabase. insert runs a write
 * transaction and hands the entity to PurchasedHistoryInsertAdapter, which builds and binds the
 * INSERT statement. findPurchasedHistory uses a read-only connection, prepares a SELECT filtered
 * by service id and maps each row back to a PurchasedHistory. Tariffs travel as Gson JSON text in
 * a single column, encoded by the adapter and decoded here, so both sides must agree on the
 * SdkTariff shape.
 */
package eu.zensarel.ticketingandroidlibrary.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import androidx.room.util.getColumnIndexOrThrow

class PurchasedHistoryDaoImpl(
    private val database: RoomDatabase
) : PurchasedHistoryDao {
    private val insertAdapter = PurchasedHistoryInsertAdapter(
        this
    )

    private val gsonConverter = JsonMapParser

    override fun insert(purchasedHistory: PurchasedHistory) {
        // Blocks the calling thread until done; the flags ask for a writable connection
        // (isReadOnly false) inside a transaction (inTransaction true).
        performBlocking(
            database,
            false,
            true
        ) {
            insertPurchasedHistory(this, purchasedHistory, it)
        }
    }

    override fun findPurchasedHistory(serviceId: Int): Array<PurchasedHistory> {
        // Uses a read-only connection without a transaction, since the work is a single SELECT.
        return performBlocking(
            database,
            true,
            false
        ) {
            executeFindPurchasedHistory(
                "SELECT * FROM PurchasedHistory WHERE serviceId = ?",
                serviceId,
                this,
                it
            )
        }
    }

    companion object Companion {
        fun insertPurchasedHistory(
            purchasedHistoryDao: PurchasedHistoryDaoImpl,
            purchasedHistory: PurchasedHistory,
            connection: SQLiteConnection
        ) {
            purchasedHistoryDao.insertAdapter.insert(connection, purchasedHistory)
        }

        fun executeFindPurchasedHistory(
            sql: String,
            serviceId: Int,
            purchasedHistoryDao: PurchasedHistoryDaoImpl,
            connection: SQLiteConnection
        ): Array<PurchasedHistory> {
            // The statement is closed in finally, so it is released even when a column lookup, a
            // Gson parse or a row read throws.
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // Parameter indexes are 1-based; this fills the single placeholder in the WHERE
                // clause.
                _stmt.bindLong(1, serviceId.toLong())
                // Column positions are resolved once by name before stepping, and
                // getColumnIndexOrThrow fails at once if the result lacks one of these columns.
                val _columnIndexOfTransactionId = getColumnIndexOrThrow(_stmt, "transactionId")
                val _columnIndexOfServiceId = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfPurchaseDate = getColumnIndexOrThrow(_stmt, "purchaseDate")
                val _columnIndexOfTariffs = getColumnIndexOrThrow(_stmt, "tariffs")
                val _columnIndexOfAuthorizationNumber =
                    getColumnIndexOrThrow(_stmt, "authorizationNumber")
                val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfPaymentMethod = getColumnIndexOrThrow(_stmt, "paymentMethod")
                val _result: MutableList<PurchasedHistory> = ArrayList<PurchasedHistory>()
                while (_stmt.step()) {
                    val _item: PurchasedHistory
                    val _tmpTransactionId: String = _stmt.getText(_columnIndexOfTransactionId)
                    // Integers come back as Long and are narrowed with toInt, which keeps only the
                    // low 32 bits of an out-of-range value.
                    val _tmpServiceId: Int = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    val _tmpPurchaseDate: String = _stmt.getText(_columnIndexOfPurchaseDate)
                    val _tmp: String = _stmt.getText(_columnIndexOfTariffs)
                    // Decodes the JSON array text written by PurchasedHistoryInsertAdapter.bind.
                    val _tmpTariffs: Array<SdkTariff> = Gson().fromJson(
                        _tmp,
                        Array<SdkTariff>::class.java
                    )
                    val _tmpAuthorizationNumber: String = _stmt.getText(_columnIndexOfAuthorizationNumber)
                    val _tmpAmount: Int = _stmt.getLong(_columnIndexOfAmount).toInt()
                    val _tmpPaymentMethod: Int = _stmt.getLong(_columnIndexOfPaymentMethod).toInt()
                    _item = PurchasedHistory(
                        _tmpTransactionId,
                        _tmpServiceId,
                        _tmpPurchaseDate,
                        _tmpTariffs,
                        _tmpAuthorizationNumber,
                        _tmpAmount,
                        _tmpPaymentMethod
                    )
                    _result.add(_item)
                }
                // When no rows match, the result is an empty array.
                return _result.toTypedArray()
            } finally {
                _stmt.close()
            }
        }
    }
}
