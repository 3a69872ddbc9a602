/*
 * Reads and writes SdkCounter rows in the SDKCounter table of a Room database. Inserts and updates
 * hand the entity to two adapters, each built with a reference to this DAO so it can reach the
 * converters field, and run as blocking write calls inside a transaction. The read runs a plain
 * SELECT over the whole table and looks up every column index once. It then builds one SdkCounter
 * per row from four scalar columns and seven JSON text columns, which Gson decodes into nested
 * counter objects.
 */
package eu.zensarel.ticketingandroidlibrary.dao2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow

import com.google.gson.Gson

import androidx.sqlite.SQLiteStatement

import eu.zensarel.ticketingandroidlibrary.counter.CounterDateAndJourneys
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.CounterReverse
import eu.zensarel.ticketingandroidlibrary.counter.CounterSeason
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStart
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStartTimeAndDays
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStartTimeAndJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser

/**
 * Each instance keeps one database and one insert/update adapter pair for its whole lifetime.
 */
class CounterDaoImpl(
    __db : RoomDatabase,
) : CounterDao {
    private val database : RoomDatabase = __db

    private val insertAdapter : EntityInsertAdapter<SdkCounter>

    private val updateAdapter : EntityDeleteOrUpdateAdapter<SdkCounter>

    /**
     * The adapters receive this before converters below is initialised, which works because they
     * only store the reference and read converters later, when bind runs during insert or update.
     */
    init {
        insertAdapter = CounterInsertAdapter(this)
        updateAdapter = CounterUpdateAdapter(this)

    }

    /**
     * Every Gson call here and in both adapters runs inside a run block with this object as
     * receiver.
     */
    internal val converters = JsonMapParser

    /**
     * Uses the INSERT OR REPLACE statement, so a counter that conflicts with an existing row
     * replaces it instead of failing. The flags mean not read-only and in a transaction, and the
     * calling thread blocks until the write ends.
     */
    override fun insert(counter: SdkCounter) {
         performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(_connection, counter)
        }
    }

    /**
     * Rewrites the row whose count_counterId equals counter.counterId. The affected-row count from
     * handle is not passed back, so updating an id with no row changes nothing and gives the
     * caller no signal.
     */
    override fun update(counter: SdkCounter) {
        performBlocking(database, false, true) { _connection ->
            updateAdapter.handle(_connection, counter)
        }
    }


    override fun getAllCounters(): List<SdkCounter> {
        val _sql: String = "SELECT * FROM SDKCounter"
        // Read-only and outside a transaction. The finally block closes the statement even if
        // decoding a row throws.
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by name before stepping, so every row reuses them whatever
                // the table's physical column order.
                val _cursorIndexOfCountCounterId: Int = getColumnIndex(_stmt, "count_counterId")
                val _cursorIndexOfCounterType: Int = getColumnIndex(_stmt, "counterType")
                val _cursorIndexOfCountServiceId: Int = getColumnIndex(_stmt, "count_serviceId")
                val _cursorIndexOfLinkedTransportAid: Int = getColumnIndex(_stmt, "linkedTransportAid")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfJourneys: Int = getColumnIndex(_stmt, "counterTypeAsDateAndNumberOfJourneys")
                val _cursorIndexOfCounterAsNumberOfJourneys: Int = getColumnIndex(_stmt, "counterAsNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsReverseNumberOfJourney: Int = getColumnIndex(_stmt, "counterTypeAsReverseNumberOfJourney")
                val _cursorIndexOfCounterTypeAsValidityStartDate: Int = getColumnIndex(_stmt, "counterTypeAsValidityStartDate")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfDays: Int = getColumnIndex(_stmt, "counterTypeAsDateAndNumberOfDays")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys: Int = getColumnIndex(_stmt, "counterTypeAsValidityStartTimeAndNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays: Int = getColumnIndex(_stmt, "counterTypeAsValidityStartTimeAndNumberOfDays")
                val _result: MutableList<SdkCounter> = mutableListOf()
                // step() moves to the next row and returns false after the last one, so an empty
                // table yields an empty list.
                while (_stmt.step()) {
                    val _item: SdkCounter
                    val _tmpCounterId: Int
                    // The 64-bit column value is narrowed with toInt, which keeps the low 32 bits;
                    // a stored 4294967297 would come back as 1.
                    _tmpCounterId = _stmt.getLong(_cursorIndexOfCountCounterId).toInt()
                    val _tmpCounterType: Int
                    _tmpCounterType = _stmt.getLong(_cursorIndexOfCounterType).toInt()
                    val _tmpServiceId: Int
                    _tmpServiceId = _stmt.getLong(_cursorIndexOfCountServiceId).toInt()
                    val _tmpLinkedTransportAid: String
                    _tmpLinkedTransportAid = _stmt.getText(_cursorIndexOfLinkedTransportAid)
                    val _tmpDateAndJourneys: CounterDateAndJourneys?
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)
                    }
                    if (_tmp == null) {
                        _tmpDateAndJourneys = null
                    } else {
                        // A new Gson is created per column per row, and text that is not valid
                        // JSON for the class throws here and aborts the whole read.
                        _tmpDateAndJourneys = converters.run { Gson().fromJson(_tmp, CounterDateAndJourneys::class.java) }
                    }
                    val _tmpJourneys: CounterJourneys?
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfCounterAsNumberOfJourneys)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfCounterAsNumberOfJourneys)
                    }
                    if (_tmp_1 == null) {
                        _tmpJourneys = null
                    } else {
                        _tmpJourneys = converters.run { Gson().fromJson(_tmp_1, CounterJourneys::class.java) }
                    }
                    val _tmpReverse: CounterReverse?
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)
                    }
                    if (_tmp_2 == null) {
                        _tmpReverse = null
                    } else {
                        _tmpReverse = converters.run { Gson().fromJson(_tmp_2, CounterReverse::class.java) }
                    }
                    val _tmpValidityStart: CounterValidityStart?
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsValidityStartDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfCounterTypeAsValidityStartDate)
                    }
                    if (_tmp_3 == null) {
                        _tmpValidityStart = null
                    } else {
                        _tmpValidityStart = converters.run { Gson().fromJson(_tmp_3, CounterValidityStart::class.java) }
                    }
                    val _tmpSeasonDays: CounterSeason?
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)
                    }
                    if (_tmp_4 == null) {
                        _tmpSeasonDays = null
                    } else {
                        _tmpSeasonDays = converters.run { Gson().fromJson(_tmp_4, CounterSeason::class.java) }
                    }
                    val _tmpValidityStartTimeAndJourneys: CounterValidityStartTimeAndJourneys?
                    val _tmp_5: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)
                    }
                    if (_tmp_5 == null) {
                        _tmpValidityStartTimeAndJourneys = null
                    } else {
                        _tmpValidityStartTimeAndJourneys = converters.run { Gson().fromJson(_tmp_5, CounterValidityStartTimeAndJourneys::class.java) }
                    }
                    val _tmpValidityStartTimeAndDays: CounterValidityStartTimeAndDays?
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                    }
                    if (_tmp_6 == null) {
                        _tmpValidityStartTimeAndDays = null
                    } else {
                        _tmpValidityStartTimeAndDays = converters.run { Gson().fromJson(_tmp_6, CounterValidityStartTimeAndDays::class.java) }
                    }
                    // The arguments are positional and must follow the order of SdkCounter's
                    // constructor parameters, or values land in the wrong fields.
                    _item =
                        SdkCounter(_tmpCounterId,_tmpCounterType,_tmpServiceId,_tmpLinkedTransportAid,_tmpDateAndJourneys,_tmpJourneys,_tmpReverse,_tmpValidityStart,_tmpSeasonDays,_tmpValidityStartTimeAndJourneys,_tmpValidityStartTimeAndDays)
                    _result.add(_item)
                }
                // The list is the block's last expression and therefore what performBlocking, and
                // so getAllCounters, returns.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object
}
