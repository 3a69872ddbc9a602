/*
 * Supplies the INSERT OR REPLACE statement for PurchasedHistory rows and binds an entity's seven
 * fields to it, storing tariffs as Gson JSON text.
 */
package eu.zensarel.ticketingandroidlibrary.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory

class PurchasedHistoryInsertAdapter(
    val purchasedHistoryDao: PurchasedHistoryDaoImpl
) : EntityInsertAdapter<PurchasedHistory>() {
    /**
     * OR REPLACE makes a row that conflicts on a primary or unique key replace the stored one
     * instead of failing the insert.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `PurchasedHistory` (`transactionId`,`serviceId`,`purchaseDate`,`tariffs`,`authorizationNumber`,`amount`,`paymentMethod`) VALUES (?,?,?,?,?,?,?)"
    }

    /**
     * Positions 1 to 7 must match the column order listed in createQuery.
     */
    override fun bind(statement: SQLiteStatement, entity: PurchasedHistory) {
        statement.bindText(1, entity.transactionId)
        statement.bindLong(2, entity.serviceId.toLong())
        statement.bindText(3, entity.purchaseDate)
        val _tmp = Gson().toJson(entity.tariffs)
        statement.bindText(4, _tmp)
        statement.bindText(5, entity.authorizationNumber)
        statement.bindLong(6, entity.amount.toLong())
        statement.bindLong(7, entity.paymentMethod.toLong())
    }
}
