/*
 * Converts an SdkCounter into the twelve parameters of an UPDATE on SDKCounter, and
 * CounterDaoImpl.update uses it through Room's EntityDeleteOrUpdateAdapter. The first eleven
 * overwrite every column, with nested objects stored as Gson JSON text just as on insert. The
 * twelfth selects the row by id.
 */
package eu.zensarel.ticketingandroidlibrary.dao2

import androidx.room.EntityDeleteOrUpdateAdapter

import com.google.gson.Gson

import androidx.sqlite.SQLiteStatement

import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter

class CounterUpdateAdapter(private val dao: CounterDaoImpl) : EntityDeleteOrUpdateAdapter<SdkCounter>() {
    /**
     * OR ABORT makes a constraint violation fail this statement and undo its changes instead of
     * skipping or replacing rows.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `SDKCounter` SET `count_counterId` = ?,`counterType` = ?,`count_serviceId` = ?," +
                "`linkedTransportAid` = ?,`counterTypeAsDateAndNumberOfJourneys` = ?," +
                "`counterAsNumberOfJourneys` = ?,`counterTypeAsReverseNumberOfJourney` = ?," +
                "`counterTypeAsValidityStartDate` = ?,`counterTypeAsDateAndNumberOfDays` = ?," +
                "`counterTypeAsValidityStartTimeAndNumberOfJourneys` = ?," +
                "`counterTypeAsValidityStartTimeAndNumberOfDays` = ? WHERE `count_counterId` = ?"

    /**
     * Indices 1 to 11 follow the SET list in order, and index 12 is the WHERE key.
     */
    override fun bind(statement: SQLiteStatement, entity: SdkCounter) {
        val item = entity
        statement.bindLong(1, item.counterId.toLong())
        statement.bindLong(2, item.counterType.toLong())
        statement.bindLong(3, item.serviceId.toLong())
        statement.bindText(4, item.linkedTransportAid)
        dao.converters.run {
            statement.bindText(5, Gson().toJson(item.dateAndJourneys))
        }
        dao.converters.run {
            statement.bindText(6, Gson().toJson(item.journeys))
        }
        dao.converters.run {
            statement.bindText(7, Gson().toJson(item.reverse))
        }
        dao.converters.run {
            statement.bindText(8, Gson().toJson(item.validityStart))
        }
        dao.converters.run {
            statement.bindText(9, Gson().toJson(item.seasonDays))
        }
        dao.converters.run {
            statement.bindText(10, Gson().toJson(item.validityStartTimeAndJourneys))
        }
        dao.converters.run {
            statement.bindText(11, Gson().toJson(item.validityStartTimeAndDays))
        }
        // The same counterId goes to both SET and WHERE, so an update never changes a counter's
        // id, and a counter that was never inserted matches no row.
        statement.bindLong(12, item.counterId.toLong())
    }
}
