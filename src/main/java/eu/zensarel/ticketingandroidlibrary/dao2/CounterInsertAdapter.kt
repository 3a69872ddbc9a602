/*
 * Converts an SdkCounter into the eleven parameters of an INSERT OR REPLACE into SDKCounter.
 * Room's EntityInsertAdapter prepares the SQL from createQuery and calls bind for each entity,
 * driven by CounterDaoImpl.insert. Scalar fields are bound directly, and nested objects are bound
 * as Gson JSON text.
 */
package eu.zensarel.ticketingandroidlibrary.dao2

import androidx.room.EntityInsertAdapter

import com.google.gson.Gson

import androidx.sqlite.SQLiteStatement

import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter

class CounterInsertAdapter(private val dao: CounterDaoImpl) : EntityInsertAdapter<SdkCounter>() {
    /**
     * OR REPLACE deletes any existing row that violates a uniqueness constraint with this one and
     * then inserts the new row.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `SDKCounter` (`count_counterId`,`counterType`,`count_serviceId`," +
                "`linkedTransportAid`,`counterTypeAsDateAndNumberOfJourneys`," +
                "`counterAsNumberOfJourneys`,`counterTypeAsReverseNumberOfJourney`," +
                "`counterTypeAsValidityStartDate`,`counterTypeAsDateAndNumberOfDays`," +
                "`counterTypeAsValidityStartTimeAndNumberOfJourneys`," +
                "`counterTypeAsValidityStartTimeAndNumberOfDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Parameter indices are 1-based and follow the column list above, so reordering one side
     * without the other shifts data into the wrong columns.
     */
    override fun bind(statement: SQLiteStatement, entity: SdkCounter) {
        val item = entity
        statement.bindLong(1, item.counterId.toLong())
        statement.bindLong(2, item.counterType.toLong())
        statement.bindLong(3, item.serviceId.toLong())
        statement.bindText(4, item.linkedTransportAid)
        dao.converters.run {
            // A null nested field is serialised to the text null rather than bound as SQL NULL,
            // and the reader later decodes that text back to null.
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
    }
}
