/*
 * Stores validation events in a Room database and reads contracts back, joined with their events
 * and counters. Writes hand the event to one of two adapter objects, which the constructor builds
 * with the DAO itself, and run on a read-write connection inside a transaction. Every read
 * prepares SQL on a read-only connection from performBlocking, finds each needed column index by
 * name, steps through the rows and builds ValidationEvent, Contract and SdkCounter values from
 * them. In the joined queries, a table whose columns are all NULL in a row becomes a null part of
 * the ContractEntry, so a contract with no matching event or counter still comes back. Counter
 * columns hold JSON text decoded with Gson, inspectionElements goes through JsonMapParser, and the
 * two list lookups share contractEntries, which takes any SQL with one text parameter.
 */
package eu.zensarel.ticketingandroidlibrary.contracts

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.counter.CounterDateAndJourneys
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.CounterReverse
import eu.zensarel.ticketingandroidlibrary.counter.CounterSeason
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStart
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStartTimeAndDays
import eu.zensarel.ticketingandroidlibrary.counter.CounterValidityStartTimeAndJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.events.ContractEntry
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent

/**
 * Implements EventDataDao on the given RoomDatabase. It reads and writes the EventData table, and
 * for contract lookups joins Contract with EventData and SDKCounter. Each method prepares
 * its own statement, uses it once and closes it, so nothing here keeps statement state between
 * calls.
 */
@Suppress("UNCHECKED_CAST")
class EventDataDaoImpl(
    val __db: RoomDatabase
) : EventDataDao {
    /**
     * Created once in init and reused by every insertEventData call. It is given the DAO, while
     * the connection to write on arrives with each insert from performBlocking.
     */
    internal val __insertionAdapterOfEventData: EventDataInsertAdapter
    /**
     * Used only by deleteEventData, which passes it the connection and the event on each call.
     * Like the insert adapter, it is built once with this DAO and is never replaced, since both
     * fields are val.
     */
    internal val __updateAdapterOfEventData: EventDataUpdateAdapter
    /**
     * The expression JsonMapParser is used as a value of type JsonMapParser, so it names a single
     * object that all DAO instances share. The read methods call its toMap on the
     * inspectionElements text of each event row.
     */
    internal val converters: JsonMapParser = JsonMapParser
    /**
     * Property initializers and init blocks run in the order they appear, so converters is already
     * set when this block hands the DAO to the adapters. Moving the block above the converters
     * declaration would give the adapters a DAO whose converters field is still unset.
     */
    init {
        // The adapter receives this before the constructor has returned. Construction does nothing
        // after these two assignments, so both adapter fields are set before any DAO method can be
        // called.
        this.__insertionAdapterOfEventData = EventDataInsertAdapter(this)
        this.__updateAdapterOfEventData = EventDataUpdateAdapter(this)
    }

    /**
     * Writes the event through the insertion adapter. performBlocking takes isReadOnly and then
     * inTransaction, so false, true asks for a writable connection wrapped in a transaction. The
     * call blocks the calling thread until the write ends, and an exception from the adapter is
     * not caught here, so it reaches the caller.
     */
    override fun insertEventData(eventData: ValidationEvent) {
        performBlocking(__db, false, true) { _connection ->
            __insertionAdapterOfEventData.insert(_connection, eventData)
        }
    }

    /**
     * Hands the event to the update adapter's handle with the same read-write, transactional flags
     * as insertEventData. Which row changes, and how, is decided inside
     * EventDataUpdateAdapter.handle; this method only opens the connection and forwards the event.
     */
    override fun deleteEventData(eventData: ValidationEvent) {
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfEventData.handle(_connection, eventData)
        }
    }

    /**
     * Returns one event or throws. The statement is stepped once, so only the first matching row
     * is read, and when no row has this eventId the method throws IllegalStateException instead of
     * returning null. The flags true, false give a read-only connection with no transaction around
     * the single SELECT.
     */
    override fun getEventData(id: Int): ValidationEvent {
        // The one ? is filled by bindLong below with id widened to Long, so every Int, including
        // zero and negatives, is a legal argument. An id that matches nothing leads to the error
        // branch.
        val _sql: String = "SELECT * FROM `EventData` WHERE eventId = ?"
        return performBlocking(__db, true, false) { _connection ->
            val statement: SQLiteStatement = _connection.prepare(_sql)
            // The finally closes the prepared statement on every way out of this block: the normal
            // return, the empty-result error, and an IllegalArgumentException from a column
            // lookup.
            try {
                // SQLite numbers bind parameters from 1, so index 1 is the first and only ? in the
                // query.
                val _argIndex: Int = 1
                statement.bindLong(_argIndex, id.toLong())
                // All 32 column positions are found by name before the first step, once per call
                // rather than once per row. getColumnIndexOrThrow throws IllegalArgumentException
                // when a name is absent from the result, so a renamed EventData column fails here
                // before any row is read.
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(statement, "eventId")
                val _cursorIndexOfEventDServiceId: Int = getColumnIndexOrThrow(statement, "eventD_serviceId")
                val _cursorIndexOfEventDataLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "eventDataLinkedTransportAid")
                val _cursorIndexOfContractPointer: Int = getColumnIndexOrThrow(statement, "contractPointer")
                val _cursorIndexOfEventVersionNumber: Int = getColumnIndexOrThrow(statement, "eventVersionNumber")
                val _cursorIndexOfEventDateStamp: Int = getColumnIndexOrThrow(statement, "eventDateStamp")
                val _cursorIndexOfEventTimeStamp: Int = getColumnIndexOrThrow(statement, "eventTimeStamp")
                val _cursorIndexOfEventNetworkId: Int = getColumnIndexOrThrow(statement, "eventNetworkId")
                val _cursorIndexOfEventServiceProvider: Int = getColumnIndexOrThrow(statement, "eventServiceProvider")
                val _cursorIndexOfEventCode: Int = getColumnIndexOrThrow(statement, "eventCode")
                val _cursorIndexOfEventTotalJourneys: Int = getColumnIndexOrThrow(statement, "eventTotalJourneys")
                val _cursorIndexOfEventLocationId: Int = getColumnIndexOrThrow(statement, "eventLocationId")
                val _cursorIndexOfEventRouteNumber: Int = getColumnIndexOrThrow(statement, "eventRouteNumber")
                val _cursorIndexOfEventJourneyRun: Int = getColumnIndexOrThrow(statement, "eventJourneyRun")
                val _cursorIndexOfEventDeviceId: Int = getColumnIndexOrThrow(statement, "eventDeviceId")
                val _cursorIndexOfEventDestination: Int = getColumnIndexOrThrow(statement, "eventDestination")
                val _cursorIndexOfEventInterchangePassengers: Int = getColumnIndexOrThrow(statement, "eventInterchangePassengers")
                val _cursorIndexOfEventPriceAmount: Int = getColumnIndexOrThrow(statement, "eventPriceAmount")
                val _cursorIndexOfEventDataFirstDateStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstDateStamp")
                val _cursorIndexOfEventDataFirstTimeStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstTimeStamp")
                val _cursorIndexOfEventDataFirstLocation: Int = getColumnIndexOrThrow(statement, "eventDataFirstLocation")
                val _cursorIndexOfEventTypeTransport: Int = getColumnIndexOrThrow(statement, "eventTypeTransport")
                val _cursorIndexOfEventTypeCircumstance: Int = getColumnIndexOrThrow(statement, "eventTypeCircumstance")
                // contractProvider and tariffId are EventData columns that end up in the
                // ValidationEvent. They are separate from the Contract table's contractTariffId,
                // which the contract lookups further down read.
                val _cursorIndexOfContractProvider: Int = getColumnIndexOrThrow(statement, "contractProvider")
                val _cursorIndexOfCodeQRData: Int = getColumnIndexOrThrow(statement, "codeQRData")
                val _cursorIndexOfTariffId: Int = getColumnIndexOrThrow(statement, "tariffId")
                // inspectionElements is the one event column whose text is converted, through
                // converters.toMap, instead of being passed on as a string or number.
                val _cursorIndexOfInspectionElements: Int = getColumnIndexOrThrow(statement, "inspectionElements")
                val _cursorIndexOfStibInspectionElements: Int = getColumnIndexOrThrow(statement, "stibInspectionElements")
                val _cursorIndexOfSncbInspectionElements: Int = getColumnIndexOrThrow(statement, "sncbInspectionElements")
                val _cursorIndexOfDelijnInspectionElements: Int = getColumnIndexOrThrow(statement, "delijnInspectionElements")
                val _cursorIndexOfValidationDataHistory: Int = getColumnIndexOrThrow(statement, "validationDataHistory")
                val _cursorIndexOfCounterStartReference: Int = getColumnIndexOrThrow(statement, "counterStartReference")
                // _result is a val with no initial value. The if branch assigns it and the else
                // branch throws, so Kotlin sees it assigned on the only path that reaches the
                // return.
                val _result: ValidationEvent
                // step() moves onto the first row and returns false when the query found none. It
                // is called exactly once, so if more than one row carried this eventId, the rest
                // would not be read.
                if (statement.step()) {
                    val _tmpEventId: Int
                    // Columns whose Kotlin variable is non-null are read directly with getInt or
                    // getText. Only the ones typed nullable, such as the passenger and price
                    // values below, get an isNull check first.
                    _tmpEventId = statement.getInt(_cursorIndexOfEventId)
                    val _tmpEventData_serviceId: Int
                    _tmpEventData_serviceId = statement.getInt(_cursorIndexOfEventDServiceId)
                    val _tmpEventDataLinkedTransportAid: String
                    _tmpEventDataLinkedTransportAid = statement.getText(_cursorIndexOfEventDataLinkedTransportAid)
                    val _tmpContractPointer: Int
                    _tmpContractPointer = statement.getInt(_cursorIndexOfContractPointer)
                    val _tmpEventVersionNumber: Int
                    _tmpEventVersionNumber = statement.getInt(_cursorIndexOfEventVersionNumber)
                    val _tmpEventDateStamp: String
                    _tmpEventDateStamp = statement.getText(_cursorIndexOfEventDateStamp)
                    val _tmpEventTimeStamp: String
                    _tmpEventTimeStamp = statement.getText(_cursorIndexOfEventTimeStamp)
                    val _tmpEventNetworkId: Int
                    _tmpEventNetworkId = statement.getInt(_cursorIndexOfEventNetworkId)
                    val _tmpEventServiceProvider: Int
                    _tmpEventServiceProvider = statement.getInt(_cursorIndexOfEventServiceProvider)
                    val _tmpEventCode: Int
                    _tmpEventCode = statement.getInt(_cursorIndexOfEventCode)
                    val _tmpEventTotalJourneys: Int
                    _tmpEventTotalJourneys = statement.getInt(_cursorIndexOfEventTotalJourneys)
                    val _tmpEventLocationId: String
                    _tmpEventLocationId = statement.getText(_cursorIndexOfEventLocationId)
                    val _tmpEventRouteNumber: String
                    _tmpEventRouteNumber = statement.getText(_cursorIndexOfEventRouteNumber)
                    val _tmpEventJourneyRun: String
                    _tmpEventJourneyRun = statement.getText(_cursorIndexOfEventJourneyRun)
                    val _tmpEventDeviceId: String
                    _tmpEventDeviceId = statement.getText(_cursorIndexOfEventDeviceId)
                    val _tmpEventDestination: String
                    _tmpEventDestination = statement.getText(_cursorIndexOfEventDestination)
                    // Checking isNull before reading keeps a NULL cell as null in the event
                    // instead of reading it through getInt, so a stored NULL and a stored number
                    // stay distinguishable.
                    val _tmpEventInterchangePassengers: Int?
                    if (statement.isNull(_cursorIndexOfEventInterchangePassengers)) {
                        _tmpEventInterchangePassengers = null
                    } else {
                        _tmpEventInterchangePassengers = statement.getInt(_cursorIndexOfEventInterchangePassengers)
                    }
                    // The price follows the same pattern: a NULL cell gives null and a stored 0
                    // gives 0, so callers can tell a NULL price from a zero one.
                    val _tmpEventPriceAmount: Int?
                    if (statement.isNull(_cursorIndexOfEventPriceAmount)) {
                        _tmpEventPriceAmount = null
                    } else {
                        _tmpEventPriceAmount = statement.getInt(_cursorIndexOfEventPriceAmount)
                    }
                    val _tmpEventDataFirstDateStamp: String
                    _tmpEventDataFirstDateStamp = statement.getText(_cursorIndexOfEventDataFirstDateStamp)
                    val _tmpEventDataFirstTimeStamp: String
                    _tmpEventDataFirstTimeStamp = statement.getText(_cursorIndexOfEventDataFirstTimeStamp)
                    val _tmpEventDataFirstLocation: String
                    _tmpEventDataFirstLocation = statement.getText(_cursorIndexOfEventDataFirstLocation)
                    val _tmpEventTypeTransport: String
                    _tmpEventTypeTransport = statement.getText(_cursorIndexOfEventTypeTransport)
                    // eventTypeCircumstance is read as an Int while eventTypeTransport just above
                    // is text. Each getter must match the type the ValidationEvent constructor
                    // expects at that argument position.
                    val _tmpEventTypeCircumstance: Int
                    _tmpEventTypeCircumstance = statement.getInt(_cursorIndexOfEventTypeCircumstance)
                    val _tmpContractProvider: String
                    _tmpContractProvider = statement.getText(_cursorIndexOfContractProvider)
                    val _tmpCodeQRData: String
                    _tmpCodeQRData = statement.getText(_cursorIndexOfCodeQRData)
                    val _tmpTariffId: String
                    _tmpTariffId = statement.getText(_cursorIndexOfTariffId)
                    // _tmp holds the raw text of inspectionElements. It is read with getText
                    // without an isNull check, unlike the nullable text columns that follow, and
                    // is handed to the parser on the next lines.
                    val _tmp: String
                    _tmp = statement.getText(_cursorIndexOfInspectionElements)
                    // The parser gives an empty map for unreadable text, so inspectionElements is
                    // never null.
                    val _tmpInspectionElements: MutableMap<String, String>?
                    _tmpInspectionElements = converters.toMap(_tmp) as MutableMap<String, String>
                    // The three inspection-element text columns after the parsed map are passed on
                    // as raw strings, not parsed. Each becomes null when its cell is NULL and
                    // keeps its text otherwise.
                    val _tmpStibInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfStibInspectionElements)) {
                        _tmpStibInspectionElements = null
                    } else {
                        _tmpStibInspectionElements = statement.getText(_cursorIndexOfStibInspectionElements)
                    }
                    val _tmpSncbInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfSncbInspectionElements)) {
                        _tmpSncbInspectionElements = null
                    } else {
                        _tmpSncbInspectionElements = statement.getText(_cursorIndexOfSncbInspectionElements)
                    }
                    val _tmpDelijnInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfDelijnInspectionElements)) {
                        _tmpDelijnInspectionElements = null
                    } else {
                        _tmpDelijnInspectionElements = statement.getText(_cursorIndexOfDelijnInspectionElements)
                    }
                    // validationDataHistory also stays raw text; this DAO does not look at any
                    // structure inside it.
                    val _tmpValidationDataHistory: String?
                    if (statement.isNull(_cursorIndexOfValidationDataHistory)) {
                        _tmpValidationDataHistory = null
                    } else {
                        _tmpValidationDataHistory = statement.getText(_cursorIndexOfValidationDataHistory)
                    }
                    // counterStartReference is the last nullable Int of the row. NULL gives null,
                    // and any stored number is passed through as read.
                    val _tmpCounterStartReference: Int?
                    if (statement.isNull(_cursorIndexOfCounterStartReference)) {
                        _tmpCounterStartReference = null
                    } else {
                        _tmpCounterStartReference = statement.getInt(_cursorIndexOfCounterStartReference)
                    }
                    // ValidationEvent takes 32 positional arguments matching the 32 columns looked
                    // up above, so their order must follow its constructor exactly. Swapping two
                    // neighbouring values of the same type, such as the date and time stamps,
                    // would still compile and store data under the wrong field.
                    _result =
                        ValidationEvent(_tmpEventId,_tmpEventData_serviceId,_tmpEventDataLinkedTransportAid,_tmpContractPointer,_tmpEventVersionNumber,_tmpEventDateStamp,
                            _tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventServiceProvider,_tmpEventCode,_tmpEventTotalJourneys,_tmpEventLocationId,_tmpEventRouteNumber,
                            _tmpEventJourneyRun,_tmpEventDeviceId,_tmpEventDestination,_tmpEventInterchangePassengers,_tmpEventPriceAmount,_tmpEventDataFirstDateStamp,
                            _tmpEventDataFirstTimeStamp,_tmpEventDataFirstLocation,_tmpEventTypeTransport,_tmpEventTypeCircumstance,_tmpContractProvider,_tmpCodeQRData,
                            _tmpTariffId,_tmpInspectionElements,_tmpStibInspectionElements,_tmpSncbInspectionElements,_tmpDelijnInspectionElements,
                            _tmpValidationDataHistory,_tmpCounterStartReference)
                } else {
                    // error() throws IllegalStateException with this message. A caller that may
                    // pass an id with no row has to catch it, or know beforehand that the row
                    // exists.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData'.")
                }
                // The last expression of the try block is its value, so _result becomes the
                // lambda's result and performBlocking returns it to the caller.
                _result
            } finally {
                // Closing here releases the prepared statement inside the connection block, and it
                // also runs when error() above has thrown.
                statement.close()
            }
        }
    }

    /**
     * Returns null when the Contract table has no rows. Otherwise it builds one ContractEntry from
     * the first row of the three-table join, and each of its parts (contract, event and counter)
     * may be null on its own.
     */
    override fun getFirstContract(): ContractEntry? {
        // Both joins use Contract.contractSerialNumber, once against
        // EventData.eventDataLinkedTransportAid and once against SDKCounter.linkedTransportAid.
        // LIMIT 1 counts joined rows, not contracts, and with no ORDER BY the row kept is
        // whichever one SQLite returns first. For example, a contract with two matching events and
        // one counter yields two joined rows, and only one of them reaches the result.
        val _sql: String = """
        SELECT * FROM Contract LEFT OUTER JOIN EventData ON
        Contract.contractSerialNumber = EventData.eventDataLinkedTransportAid LEFT OUTER JOIN SDKCounter ON
        Contract.contractSerialNumber = SDKCounter.linkedTransportAid LIMIT 1
    """.trimIndent()
        // Read-only and with no transaction. Nothing is bound, because this SQL has no ?
        // placeholder.
        return performBlocking(__db, true, false) { _connection ->
            val statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up for all 71 columns of the three tables. The lookup is by
                // bare name, so it depends on the names differing across Contract, EventData and
                // SDKCounter, for example cont_counterId here against count_counterId for the
                // counter.
                val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(statement, "articleId")
                val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(statement, "contractId")
                val _cursorIndexOfContCounterId: Int = getColumnIndexOrThrow(statement, "cont_counterId")
                val _cursorIndexOfContractSerialNumber: Int = getColumnIndexOrThrow(statement, "contractSerialNumber")
                val _cursorIndexOfContractPriority: Int = getColumnIndexOrThrow(statement, "contractPriority")
                val _cursorIndexOfContractVersionNumber: Int = getColumnIndexOrThrow(statement, "contractVersionNumber")
                val _cursorIndexOfContServiceId: Int = getColumnIndexOrThrow(statement, "cont_serviceId")
                val _cursorIndexOfContractValidityStartDate: Int = getColumnIndexOrThrow(statement, "contractValidityStartDate")
                val _cursorIndexOfContractValidityEndDate: Int = getColumnIndexOrThrow(statement, "contractValidityEndDate")
                val _cursorIndexOfContractTariffId: Int = getColumnIndexOrThrow(statement, "contractTariffId")
                val _cursorIndexOfContractTariffIsMultiOperator: Int = getColumnIndexOrThrow(statement, "contractTariffIsMultiOperator")
                val _cursorIndexOfContractTariffCounterType: Int = getColumnIndexOrThrow(statement, "contractTariffCounterType")
                val _cursorIndexOfContractTariffProvider: Int = getColumnIndexOrThrow(statement, "contractTariffProvider")
                val _cursorIndexOfContractVehicleClassAllowed: Int = getColumnIndexOrThrow(statement, "contractVehicleClassAllowed")
                val _cursorIndexOfContractSaleSamId: Int = getColumnIndexOrThrow(statement, "contractSaleSamId")
                val _cursorIndexOfContractSaleSamCount: Int = getColumnIndexOrThrow(statement, "contractSaleSamCount")
                val _cursorIndexOfContractJourneyInterchanges: Int = getColumnIndexOrThrow(statement, "contractJourneyInterchanges")
                val _cursorIndexOfContractStatus: Int = getColumnIndexOrThrow(statement, "contractStatus")
                val _cursorIndexOfContractValidityInfoRestrictTime: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictTime")
                val _cursorIndexOfContractValidityInfoRestrictCode: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictCode")
                val _cursorIndexOfContractValidityInfoSaleDate: Int = getColumnIndexOrThrow(statement, "contractValidityInfoSaleDate")
                val _cursorIndexOfContractValidityInfoDurationType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationType")
                val _cursorIndexOfContractValidityInfoDurationValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationValue")
                val _cursorIndexOfContractValidityInfoPeriodJourneysType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysType")
                val _cursorIndexOfContractValidityInfoPeriodJourneysValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysValue")
                val _cursorIndexOfContractPriceAmount: Int = getColumnIndexOrThrow(statement, "contractPriceAmount")
                val _cursorIndexOfContractPassengersMax: Int = getColumnIndexOrThrow(statement, "contractPassengersMax")
                val _cursorIndexOfContractLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "contractLinkedTransportAid")
                // EventData columns begin here. With the left join, they are all NULL in a row
                // whose contract has no event with a matching eventDataLinkedTransportAid.
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(statement, "eventId")
                val _cursorIndexOfEventDServiceId: Int = getColumnIndexOrThrow(statement, "eventD_serviceId")
                val _cursorIndexOfEventDataLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "eventDataLinkedTransportAid")
                val _cursorIndexOfContractPointer: Int = getColumnIndexOrThrow(statement, "contractPointer")
                val _cursorIndexOfEventVersionNumber: Int = getColumnIndexOrThrow(statement, "eventVersionNumber")
                val _cursorIndexOfEventDateStamp: Int = getColumnIndexOrThrow(statement, "eventDateStamp")
                val _cursorIndexOfEventTimeStamp: Int = getColumnIndexOrThrow(statement, "eventTimeStamp")
                val _cursorIndexOfEventNetworkId: Int = getColumnIndexOrThrow(statement, "eventNetworkId")
                val _cursorIndexOfEventServiceProvider: Int = getColumnIndexOrThrow(statement, "eventServiceProvider")
                val _cursorIndexOfEventCode: Int = getColumnIndexOrThrow(statement, "eventCode")
                val _cursorIndexOfEventTotalJourneys: Int = getColumnIndexOrThrow(statement, "eventTotalJourneys")
                val _cursorIndexOfEventLocationId: Int = getColumnIndexOrThrow(statement, "eventLocationId")
                val _cursorIndexOfEventRouteNumber: Int = getColumnIndexOrThrow(statement, "eventRouteNumber")
                val _cursorIndexOfEventJourneyRun: Int = getColumnIndexOrThrow(statement, "eventJourneyRun")
                val _cursorIndexOfEventDeviceId: Int = getColumnIndexOrThrow(statement, "eventDeviceId")
                val _cursorIndexOfEventDestination: Int = getColumnIndexOrThrow(statement, "eventDestination")
                val _cursorIndexOfEventInterchangePassengers: Int = getColumnIndexOrThrow(statement, "eventInterchangePassengers")
                val _cursorIndexOfEventPriceAmount: Int = getColumnIndexOrThrow(statement, "eventPriceAmount")
                val _cursorIndexOfEventDataFirstDateStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstDateStamp")
                val _cursorIndexOfEventDataFirstTimeStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstTimeStamp")
                val _cursorIndexOfEventDataFirstLocation: Int = getColumnIndexOrThrow(statement, "eventDataFirstLocation")
                val _cursorIndexOfEventTypeTransport: Int = getColumnIndexOrThrow(statement, "eventTypeTransport")
                val _cursorIndexOfEventTypeCircumstance: Int = getColumnIndexOrThrow(statement, "eventTypeCircumstance")
                // contractProvider and tariffId belong to the EventData row and go into the
                // ValidationEvent. The contract's own tariff is contractTariffId, looked up above.
                val _cursorIndexOfContractProvider: Int = getColumnIndexOrThrow(statement, "contractProvider")
                val _cursorIndexOfCodeQRData: Int = getColumnIndexOrThrow(statement, "codeQRData")
                val _cursorIndexOfTariffId: Int = getColumnIndexOrThrow(statement, "tariffId")
                val _cursorIndexOfInspectionElements: Int = getColumnIndexOrThrow(statement, "inspectionElements")
                val _cursorIndexOfStibInspectionElements: Int = getColumnIndexOrThrow(statement, "stibInspectionElements")
                val _cursorIndexOfSncbInspectionElements: Int = getColumnIndexOrThrow(statement, "sncbInspectionElements")
                val _cursorIndexOfDelijnInspectionElements: Int = getColumnIndexOrThrow(statement, "delijnInspectionElements")
                val _cursorIndexOfValidationDataHistory: Int = getColumnIndexOrThrow(statement, "validationDataHistory")
                val _cursorIndexOfCounterStartReference: Int = getColumnIndexOrThrow(statement, "counterStartReference")
                // SDKCounter columns. linkedTransportAid is the counter side of the second join,
                // and count_serviceId is kept apart from Contract's cont_serviceId and EventData's
                // eventD_serviceId.
                val _cursorIndexOfCounterId: Int = getColumnIndexOrThrow(statement, "count_counterId")
                val _cursorIndexOfCounterType: Int = getColumnIndexOrThrow(statement, "counterType")
                val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(statement, "count_serviceId")
                val _cursorIndexOfLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "linkedTransportAid")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfJourneys")
                val _cursorIndexOfCounterAsNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterAsNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsReverseNumberOfJourney: Int = getColumnIndexOrThrow(statement, "counterTypeAsReverseNumberOfJourney")
                val _cursorIndexOfCounterTypeAsValidityStartDate: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartDate")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfDays")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfDays")
                // _result is null only when step() finds no row. Since a left join keeps every
                // Contract row, that happens only when the Contract table is empty.
                val _result: ContractEntry?
                if (statement.step()) {
                    // Contract is the left table of both joins, so its columns come from a real
                    // Contract row. _isNull is true, and preferences null, only if that row holds
                    // NULL in all 28 columns.
                    val _tmpPreferences: Contract?
                    val _isNull: Boolean = statement.isNull(_cursorIndexOfArticleId) &&
                            statement.isNull(_cursorIndexOfContractId) &&
                            statement.isNull(_cursorIndexOfContCounterId) &&
                            statement.isNull(_cursorIndexOfContractSerialNumber) &&
                            statement.isNull(_cursorIndexOfContractPriority) &&
                            statement.isNull(_cursorIndexOfContractVersionNumber) &&
                            statement.isNull(_cursorIndexOfContServiceId) &&
                            statement.isNull(_cursorIndexOfContractValidityStartDate) &&
                            statement.isNull(_cursorIndexOfContractValidityEndDate) &&
                            statement.isNull(_cursorIndexOfContractTariffId) &&
                            statement.isNull(_cursorIndexOfContractTariffIsMultiOperator) &&
                            statement.isNull(_cursorIndexOfContractTariffCounterType) &&
                            statement.isNull(_cursorIndexOfContractTariffProvider) &&
                            statement.isNull(_cursorIndexOfContractVehicleClassAllowed) &&
                            statement.isNull(_cursorIndexOfContractSaleSamId) &&
                            statement.isNull(_cursorIndexOfContractSaleSamCount) &&
                            statement.isNull(_cursorIndexOfContractJourneyInterchanges) &&
                            statement.isNull(_cursorIndexOfContractStatus) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoSaleDate) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationValue) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysValue) &&
                            statement.isNull(_cursorIndexOfContractPriceAmount) &&
                            statement.isNull(_cursorIndexOfContractPassengersMax) &&
                            statement.isNull(_cursorIndexOfContractLinkedTransportAid)
                    // A single non-null Contract column is enough to build the whole Contract,
                    // with the rest read through the non-null getters.
                    if (_isNull) {
                        _tmpPreferences = null
                    } else {
                        // From here, every Contract column is read without a per-column check,
                        // except the two restriction texts further down, which are the only
                        // nullable Contract values.
                        val _tmpArticleId: Int
                        _tmpArticleId = statement.getInt(_cursorIndexOfArticleId)
                        val _tmpPreferencesContractId: Int
                        _tmpPreferencesContractId = statement.getInt(_cursorIndexOfContractId)
                        val _tmpContCounterId: Int
                        _tmpContCounterId = statement.getInt(_cursorIndexOfContCounterId)
                        val _tmpPreferencesContractSerialNumber: String
                        _tmpPreferencesContractSerialNumber = statement.getText(_cursorIndexOfContractSerialNumber)
                        val _tmpPreferencesContractPriority: Int
                        _tmpPreferencesContractPriority = statement.getInt(_cursorIndexOfContractPriority)
                        val _tmpPreferencesContractVersionNumber: Int
                        _tmpPreferencesContractVersionNumber = statement.getInt(_cursorIndexOfContractVersionNumber)
                        val _tmpContServiceId: Int
                        _tmpContServiceId = statement.getInt(_cursorIndexOfContServiceId)
                        val _tmpPreferencesContractValidityStartDate: String
                        _tmpPreferencesContractValidityStartDate = statement.getText(_cursorIndexOfContractValidityStartDate)
                        val _tmpPreferencesContractValidityEndDate: String
                        _tmpPreferencesContractValidityEndDate = statement.getText(_cursorIndexOfContractValidityEndDate)
                        val _tmpTariffId: String
                        _tmpTariffId = statement.getText(_cursorIndexOfContractTariffId)
                        // contractTariffIsMultiOperator is stored as an integer and becomes a
                        // Boolean by comparison with 0: 0 gives false, while 1, -1 or 7 all give
                        // true.
                        val _tmpIsMultiOperator: Boolean
                        val _tmp: Int
                        _tmp = statement.getInt(_cursorIndexOfContractTariffIsMultiOperator)
                        _tmpIsMultiOperator = _tmp != 0
                        val _tmpTariffCounterType: Int
                        _tmpTariffCounterType = statement.getInt(_cursorIndexOfContractTariffCounterType)
                        val _tmpTariffProvider: Int
                        _tmpTariffProvider = statement.getInt(_cursorIndexOfContractTariffProvider)
                        val _tmpVehicleClassAllowed: String
                        _tmpVehicleClassAllowed = statement.getText(_cursorIndexOfContractVehicleClassAllowed)
                        val _tmpPreferencesContractSaleSamId: String
                        _tmpPreferencesContractSaleSamId = statement.getText(_cursorIndexOfContractSaleSamId)
                        val _tmpSaleSamCount: String
                        _tmpSaleSamCount = statement.getText(_cursorIndexOfContractSaleSamCount)
                        val _tmpPreferencesContractJourneyInterchanges: Int
                        _tmpPreferencesContractJourneyInterchanges = statement.getInt(_cursorIndexOfContractJourneyInterchanges)
                        val _tmpPreferencesContractStatus: Int
                        _tmpPreferencesContractStatus = statement.getInt(_cursorIndexOfContractStatus)
                        // The restriction time may be NULL, and the isNull check keeps it null
                        // rather than reading it as text.
                        val _tmpPreferencesContractValidityInfoRestrictTime: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime)) {
                            _tmpPreferencesContractValidityInfoRestrictTime = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictTime = statement.getText(_cursorIndexOfContractValidityInfoRestrictTime)
                        }
                        // The restriction code gets the same check; it is the second and last
                        // nullable Contract value.
                        val _tmpPreferencesContractValidityInfoRestrictCode: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode)) {
                            _tmpPreferencesContractValidityInfoRestrictCode = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictCode = statement.getText(_cursorIndexOfContractValidityInfoRestrictCode)
                        }
                        // The sale date is read as plain text with no parsing. The ORDER BY on
                        // this column in getEventDataByLinkedTransportAid compares these stored
                        // values as SQLite holds them.
                        val _tmpContractValidityInfoSaleDate: String
                        _tmpContractValidityInfoSaleDate = statement.getText(_cursorIndexOfContractValidityInfoSaleDate)
                        val _tmpDurationType: Int
                        _tmpDurationType = statement.getInt(_cursorIndexOfContractValidityInfoDurationType)
                        val _tmpDurationValue: Int
                        _tmpDurationValue = statement.getInt(_cursorIndexOfContractValidityInfoDurationValue)
                        val _tmpPeriodJourneysType: Int
                        _tmpPeriodJourneysType = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysType)
                        val _tmpPeriodJourneysValue: Int
                        _tmpPeriodJourneysValue = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysValue)
                        // The contract price is read with getInt and passed to Contract as stored.
                        // This DAO applies no arithmetic to it.
                        val _tmpPriceAmountConverted: Int
                        _tmpPriceAmountConverted = statement.getInt(_cursorIndexOfContractPriceAmount)
                        val _tmpPassengersMaxCount: Int
                        _tmpPassengersMaxCount = statement.getInt(_cursorIndexOfContractPassengersMax)
                        val _tmpLinkedTransportAid: String
                        _tmpLinkedTransportAid = statement.getText(_cursorIndexOfContractLinkedTransportAid)
                        // Contract takes 28 positional arguments in the order of the 28 Contract
                        // lookups above. Swapping two values of the same type, such as the two
                        // validity dates, compiles and silently misplaces data.
                        _tmpPreferences =
                            Contract(_tmpArticleId,_tmpPreferencesContractId,_tmpContCounterId,_tmpPreferencesContractSerialNumber,_tmpPreferencesContractPriority,
                                _tmpPreferencesContractVersionNumber,_tmpContServiceId,_tmpPreferencesContractValidityStartDate,_tmpPreferencesContractValidityEndDate,
                                _tmpTariffId,_tmpIsMultiOperator,_tmpTariffCounterType,_tmpTariffProvider,_tmpVehicleClassAllowed,_tmpPreferencesContractSaleSamId,
                                _tmpSaleSamCount,_tmpPreferencesContractJourneyInterchanges,_tmpPreferencesContractStatus,_tmpPreferencesContractValidityInfoRestrictTime,
                                _tmpPreferencesContractValidityInfoRestrictCode,_tmpContractValidityInfoSaleDate,_tmpDurationType,_tmpDurationValue,_tmpPeriodJourneysType,
                                _tmpPeriodJourneysValue,_tmpPriceAmountConverted,_tmpPassengersMaxCount,_tmpLinkedTransportAid)
                    }
                    // _isNull_1 tells whether this row carries an event. When the contract's
                    // serial number matches no eventDataLinkedTransportAid, the left join fills
                    // all 32 EventData columns with NULL and session becomes null. For example, a
                    // contract with only a counter gives preferences and repository set and
                    // session null.
                    val _tmpSession: ValidationEvent?
                    val _isNull_1: Boolean = statement.isNull(_cursorIndexOfEventId) &&
                            statement.isNull(_cursorIndexOfEventDServiceId) &&
                            statement.isNull(_cursorIndexOfEventDataLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfContractPointer) &&
                            statement.isNull(_cursorIndexOfEventVersionNumber) &&
                            statement.isNull(_cursorIndexOfEventDateStamp) &&
                            statement.isNull(_cursorIndexOfEventTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventNetworkId) &&
                            statement.isNull(_cursorIndexOfEventServiceProvider) &&
                            statement.isNull(_cursorIndexOfEventCode) &&
                            statement.isNull(_cursorIndexOfEventTotalJourneys) &&
                            statement.isNull(_cursorIndexOfEventLocationId) &&
                            statement.isNull(_cursorIndexOfEventRouteNumber) &&
                            statement.isNull(_cursorIndexOfEventJourneyRun) &&
                            statement.isNull(_cursorIndexOfEventDeviceId) &&
                            statement.isNull(_cursorIndexOfEventDestination) &&
                            statement.isNull(_cursorIndexOfEventInterchangePassengers) &&
                            statement.isNull(_cursorIndexOfEventPriceAmount) &&
                            statement.isNull(_cursorIndexOfEventDataFirstDateStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstLocation) &&
                            statement.isNull(_cursorIndexOfEventTypeTransport) &&
                            statement.isNull(_cursorIndexOfEventTypeCircumstance) &&
                            statement.isNull(_cursorIndexOfContractProvider) &&
                            statement.isNull(_cursorIndexOfCodeQRData) &&
                            statement.isNull(_cursorIndexOfTariffId) &&
                            statement.isNull(_cursorIndexOfInspectionElements) &&
                            statement.isNull(_cursorIndexOfStibInspectionElements) &&
                            statement.isNull(_cursorIndexOfSncbInspectionElements) &&
                            statement.isNull(_cursorIndexOfDelijnInspectionElements) &&
                            statement.isNull(_cursorIndexOfValidationDataHistory) &&
                            statement.isNull(_cursorIndexOfCounterStartReference)
                    if (_isNull_1) {
                        _tmpSession = null
                    } else {
                        // The event is read exactly as in getEventData, with the same null checks,
                        // but against column indices taken from the joined result.
                        val _tmpEventId: Int
                        _tmpEventId = statement.getInt(_cursorIndexOfEventId)
                        val _tmpEventData_serviceId: Int
                        _tmpEventData_serviceId = statement.getInt(_cursorIndexOfEventDServiceId)
                        val _tmpEventDataLinkedTransportAid: String
                        _tmpEventDataLinkedTransportAid = statement.getText(_cursorIndexOfEventDataLinkedTransportAid)
                        val _tmpContractPointer: Int
                        _tmpContractPointer = statement.getInt(_cursorIndexOfContractPointer)
                        val _tmpEventVersionNumber: Int
                        _tmpEventVersionNumber = statement.getInt(_cursorIndexOfEventVersionNumber)
                        val _tmpEventDateStamp: String
                        _tmpEventDateStamp = statement.getText(_cursorIndexOfEventDateStamp)
                        val _tmpEventTimeStamp: String
                        _tmpEventTimeStamp = statement.getText(_cursorIndexOfEventTimeStamp)
                        val _tmpEventNetworkId: Int
                        _tmpEventNetworkId = statement.getInt(_cursorIndexOfEventNetworkId)
                        val _tmpEventServiceProvider: Int
                        _tmpEventServiceProvider = statement.getInt(_cursorIndexOfEventServiceProvider)
                        val _tmpEventCode: Int
                        _tmpEventCode = statement.getInt(_cursorIndexOfEventCode)
                        val _tmpEventTotalJourneys: Int
                        _tmpEventTotalJourneys = statement.getInt(_cursorIndexOfEventTotalJourneys)
                        val _tmpEventLocationId: String
                        _tmpEventLocationId = statement.getText(_cursorIndexOfEventLocationId)
                        val _tmpEventRouteNumber: String
                        _tmpEventRouteNumber = statement.getText(_cursorIndexOfEventRouteNumber)
                        val _tmpEventJourneyRun: String
                        _tmpEventJourneyRun = statement.getText(_cursorIndexOfEventJourneyRun)
                        val _tmpEventDeviceId: String
                        _tmpEventDeviceId = statement.getText(_cursorIndexOfEventDeviceId)
                        val _tmpEventDestination: String
                        _tmpEventDestination = statement.getText(_cursorIndexOfEventDestination)
                        val _tmpEventInterchangePassengers: Int?
                        if (statement.isNull(_cursorIndexOfEventInterchangePassengers)) {
                            _tmpEventInterchangePassengers = null
                        } else {
                            _tmpEventInterchangePassengers = statement.getInt(_cursorIndexOfEventInterchangePassengers)
                        }
                        val _tmpEventPriceAmount: Int?
                        if (statement.isNull(_cursorIndexOfEventPriceAmount)) {
                            _tmpEventPriceAmount = null
                        } else {
                            _tmpEventPriceAmount = statement.getInt(_cursorIndexOfEventPriceAmount)
                        }
                        val _tmpEventDataFirstDateStamp: String
                        _tmpEventDataFirstDateStamp = statement.getText(_cursorIndexOfEventDataFirstDateStamp)
                        val _tmpEventDataFirstTimeStamp: String
                        _tmpEventDataFirstTimeStamp = statement.getText(_cursorIndexOfEventDataFirstTimeStamp)
                        val _tmpEventDataFirstLocation: String
                        _tmpEventDataFirstLocation = statement.getText(_cursorIndexOfEventDataFirstLocation)
                        val _tmpEventTypeTransport: String
                        _tmpEventTypeTransport = statement.getText(_cursorIndexOfEventTypeTransport)
                        val _tmpEventTypeCircumstance: Int
                        _tmpEventTypeCircumstance = statement.getInt(_cursorIndexOfEventTypeCircumstance)
                        val _tmpContractProvider: String
                        _tmpContractProvider = statement.getText(_cursorIndexOfContractProvider)
                        val _tmpCodeQRData: String
                        _tmpCodeQRData = statement.getText(_cursorIndexOfCodeQRData)
                        // _tmpTariffId_1 holds EventData.tariffId. The contract's tariff was read
                        // into _tmpTariffId inside the Contract block, which is a separate scope.
                        val _tmpTariffId_1: String
                        _tmpTariffId_1 = statement.getText(_cursorIndexOfTariffId)
                        val _tmp_1: String
                        // inspectionElements is read and parsed without an isNull check. This
                        // block runs only when at least one EventData column is non-null, so it
                        // runs for every event the join found.
                        _tmp_1 = statement.getText(_cursorIndexOfInspectionElements)
                        // The cast checks only that toMap returned a Map. The String key and value
                        // types are not checked at run time; that is the unchecked cast that the
                        // class-level suppression covers.
                        val _tmpInspectionElements: MutableMap<String, String>?
                        _tmpInspectionElements = converters.toMap(_tmp_1) as MutableMap<String, String>
                        val _tmpStibInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfStibInspectionElements)) {
                            _tmpStibInspectionElements = null
                        } else {
                            _tmpStibInspectionElements = statement.getText(_cursorIndexOfStibInspectionElements)
                        }
                        val _tmpSncbInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfSncbInspectionElements)) {
                            _tmpSncbInspectionElements = null
                        } else {
                            _tmpSncbInspectionElements = statement.getText(_cursorIndexOfSncbInspectionElements)
                        }
                        val _tmpDelijnInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfDelijnInspectionElements)) {
                            _tmpDelijnInspectionElements = null
                        } else {
                            _tmpDelijnInspectionElements = statement.getText(_cursorIndexOfDelijnInspectionElements)
                        }
                        val _tmpValidationDataHistory: String?
                        if (statement.isNull(_cursorIndexOfValidationDataHistory)) {
                            _tmpValidationDataHistory = null
                        } else {
                            _tmpValidationDataHistory = statement.getText(_cursorIndexOfValidationDataHistory)
                        }
                        val _tmpCounterStartReference: Int?
                        if (statement.isNull(_cursorIndexOfCounterStartReference)) {
                            _tmpCounterStartReference = null
                        } else {
                            _tmpCounterStartReference = statement.getInt(_cursorIndexOfCounterStartReference)
                        }
                        _tmpSession =
                            ValidationEvent(_tmpEventId,_tmpEventData_serviceId,_tmpEventDataLinkedTransportAid,_tmpContractPointer,_tmpEventVersionNumber,_tmpEventDateStamp,
                                _tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventServiceProvider,_tmpEventCode,_tmpEventTotalJourneys,_tmpEventLocationId,_tmpEventRouteNumber,
                                _tmpEventJourneyRun,_tmpEventDeviceId,_tmpEventDestination,_tmpEventInterchangePassengers,_tmpEventPriceAmount,_tmpEventDataFirstDateStamp,
                                _tmpEventDataFirstTimeStamp,_tmpEventDataFirstLocation,_tmpEventTypeTransport,_tmpEventTypeCircumstance,_tmpContractProvider,_tmpCodeQRData,
                                _tmpTariffId_1,_tmpInspectionElements,_tmpStibInspectionElements,_tmpSncbInspectionElements,_tmpDelijnInspectionElements,
                                _tmpValidationDataHistory,_tmpCounterStartReference)
                    }
                    // _isNull_2 detects the absence of a counter the same way: all 11 SDKCounter
                    // columns NULL gives a null repository, while the contract and event parts are
                    // unaffected. For example, a contract with an event but no counter whose
                    // linkedTransportAid equals its serial number yields preferences and session
                    // set and repository null.
                    val _tmpRepository: SdkCounter?
                    val _isNull_2: Boolean = statement.isNull(_cursorIndexOfCounterId) &&
                            statement.isNull(_cursorIndexOfCounterType) &&
                            statement.isNull(_cursorIndexOfServiceId) &&
                            statement.isNull(_cursorIndexOfLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                    if (_isNull_2) {
                        _tmpRepository = null
                    } else {
                        // The four scalar counter fields are read without null checks. The seven
                        // JSON columns that follow are the nullable part of the counter.
                        val _tmpId: Int
                        _tmpId = statement.getInt(_cursorIndexOfCounterId)
                        val _tmpCounterType: Int
                        _tmpCounterType = statement.getInt(_cursorIndexOfCounterType)
                        val _tmpServiceId: Int
                        _tmpServiceId = statement.getInt(_cursorIndexOfServiceId)
                        val _tmpLinkedTransportAid_1: String
                        _tmpLinkedTransportAid_1 = statement.getText(_cursorIndexOfLinkedTransportAid)
                        // Each of the seven counter-type columns holds optional JSON text. NULL
                        // gives a null field, and any text is decoded by Gson into the class
                        // paired with that column.
                        val _tmpCounterTypeAsDateAndNumberOfJourneys: CounterDateAndJourneys?
                        val _tmp_2: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)
                        }
                        val _result_1: CounterDateAndJourneys?
                        if (_tmp_2 == null) {
                            _result_1 = null
                        } else {
                            // A new Gson is created for each non-null column. Text that is not
                            // valid JSON for the target class makes fromJson throw
                            // JsonSyntaxException, which leaves the method; the finally still
                            // closes the statement.
                            _result_1 = Gson().fromJson(_tmp_2, CounterDateAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfJourneys = _result_1
                        val _tmpCounterAsNumberOfJourneys: CounterJourneys?
                        val _tmp_3: String?
                        if (statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_cursorIndexOfCounterAsNumberOfJourneys)
                        }
                        val _result_2: CounterJourneys?
                        if (_tmp_3 == null) {
                            _result_2 = null
                        } else {
                            // This decoding does not consult the counterType read above. Every
                            // non-null JSON column is decoded, so a row with two of these columns
                            // filled gives two non-null fields on the SdkCounter.
                            _result_2 = Gson().fromJson(_tmp_3, CounterJourneys::class.java)
                        }
                        _tmpCounterAsNumberOfJourneys = _result_2
                        val _tmpCounterTypeAsReverseNumberOfJourney: CounterReverse?
                        val _tmp_4: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = statement.getText(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)
                        }
                        val _result_3: CounterReverse?
                        if (_tmp_4 == null) {
                            _result_3 = null
                        } else {
                            // Each decode stands alone, so invalid JSON in this column stops the
                            // whole lookup even when the other counter columns hold valid text.
                            _result_3 = Gson().fromJson(_tmp_4, CounterReverse::class.java)
                        }
                        _tmpCounterTypeAsReverseNumberOfJourney = _result_3
                        val _tmpCounterTypeAsValidityStartDate: CounterValidityStart?
                        val _tmp_5: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartDate)
                        }
                        val _result_4: CounterValidityStart?
                        if (_tmp_5 == null) {
                            _result_4 = null
                        } else {
                            // CounterValidityStart is decoded only from
                            // counterTypeAsValidityStartDate. The contract's
                            // contractValidityStartDate, read earlier, is a separate column and is
                            // not compared with it here.
                            _result_4 = Gson().fromJson(_tmp_5, CounterValidityStart::class.java)
                        }
                        _tmpCounterTypeAsValidityStartDate = _result_4
                        val _tmpCounterTypeAsDateAndNumberOfDays: CounterSeason?
                        val _tmp_6: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)
                        }
                        val _result_5: CounterSeason?
                        if (_tmp_6 == null) {
                            _result_5 = null
                        } else {
                            // counterTypeAsDateAndNumberOfDays decodes into CounterSeason. The
                            // column name and the class name differ, so a change to either must
                            // keep this pairing.
                            _result_5 = Gson().fromJson(_tmp_6, CounterSeason::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfDays = _result_5
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys: CounterValidityStartTimeAndJourneys?
                        val _tmp_7: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)
                        }
                        val _result_6: CounterValidityStartTimeAndJourneys?
                        if (_tmp_7 == null) {
                            _result_6 = null
                        } else {
                            // The start-time-and-journeys column follows the same NULL-or-JSON
                            // rule. The numbered _tmp_7 and _result_6 names only count the steps.
                            _result_6 = Gson().fromJson(_tmp_7, CounterValidityStartTimeAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys = _result_6
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfDays: CounterValidityStartTimeAndDays?
                        val _tmp_8: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                        }
                        val _result_7: CounterValidityStartTimeAndDays?
                        if (_tmp_8 == null) {
                            _result_7 = null
                        } else {
                            // This is the last of the seven JSON columns; after it, every
                            // SdkCounter constructor argument is ready.
                            _result_7 = Gson().fromJson(_tmp_8, CounterValidityStartTimeAndDays::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfDays = _result_7
                        // SdkCounter takes 11 positional arguments: the four scalars, then the
                        // seven decoded parts in the order of the lookups above.
                        _tmpRepository =
                            SdkCounter(_tmpId,_tmpCounterType,_tmpServiceId,_tmpLinkedTransportAid_1,_tmpCounterTypeAsDateAndNumberOfJourneys,_tmpCounterAsNumberOfJourneys,_tmpCounterTypeAsReverseNumberOfJourney,
                                _tmpCounterTypeAsValidityStartDate,_tmpCounterTypeAsDateAndNumberOfDays,_tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys,
                                _tmpCounterTypeAsValidityStartTimeAndNumberOfDays)
                    }
                    // ContractEntry is created with no arguments and filled through three
                    // properties. Any of them may be null, so callers must check each part before
                    // using it.
                    _result = ContractEntry()
                    _result.preferences = _tmpPreferences
                    _result.session = _tmpSession
                    _result.repository = _tmpRepository
                } else {
                    // No row means the Contract table is empty, and the caller gets null rather
                    // than an entry with three null parts.
                    _result = null
                }
                // The try block's value becomes the lambda's result, which performBlocking
                // returns.
                _result
            } finally {
                // Runs on every path, including a Gson or column-lookup exception raised while the
                // row was being read.
                statement.close()
            }
        }
    }

    /**
     * Reads every EventData row into a new list, in the order SQLite returns them. There is no
     * ORDER BY, and an empty table gives an empty list rather than null.
     */
    override fun getAllEventData(): MutableList<ValidationEvent> {
        // There is no WHERE clause and no parameter, so the whole table is loaded into memory in
        // one call.
        val _sql: String = "SELECT * FROM EventData"
        return performBlocking(__db, true, false) { _connection ->
            val statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are found once before the loop and reused for every row, since the
                // result's column layout does not change between rows.
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(statement, "eventId")
                val _cursorIndexOfEventDServiceId: Int = getColumnIndexOrThrow(statement, "eventD_serviceId")
                val _cursorIndexOfEventDataLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "eventDataLinkedTransportAid")
                val _cursorIndexOfContractPointer: Int = getColumnIndexOrThrow(statement, "contractPointer")
                val _cursorIndexOfEventVersionNumber: Int = getColumnIndexOrThrow(statement, "eventVersionNumber")
                val _cursorIndexOfEventDateStamp: Int = getColumnIndexOrThrow(statement, "eventDateStamp")
                val _cursorIndexOfEventTimeStamp: Int = getColumnIndexOrThrow(statement, "eventTimeStamp")
                val _cursorIndexOfEventNetworkId: Int = getColumnIndexOrThrow(statement, "eventNetworkId")
                val _cursorIndexOfEventServiceProvider: Int = getColumnIndexOrThrow(statement, "eventServiceProvider")
                val _cursorIndexOfEventCode: Int = getColumnIndexOrThrow(statement, "eventCode")
                val _cursorIndexOfEventTotalJourneys: Int = getColumnIndexOrThrow(statement, "eventTotalJourneys")
                val _cursorIndexOfEventLocationId: Int = getColumnIndexOrThrow(statement, "eventLocationId")
                val _cursorIndexOfEventRouteNumber: Int = getColumnIndexOrThrow(statement, "eventRouteNumber")
                val _cursorIndexOfEventJourneyRun: Int = getColumnIndexOrThrow(statement, "eventJourneyRun")
                val _cursorIndexOfEventDeviceId: Int = getColumnIndexOrThrow(statement, "eventDeviceId")
                val _cursorIndexOfEventDestination: Int = getColumnIndexOrThrow(statement, "eventDestination")
                val _cursorIndexOfEventInterchangePassengers: Int = getColumnIndexOrThrow(statement, "eventInterchangePassengers")
                val _cursorIndexOfEventPriceAmount: Int = getColumnIndexOrThrow(statement, "eventPriceAmount")
                val _cursorIndexOfEventDataFirstDateStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstDateStamp")
                val _cursorIndexOfEventDataFirstTimeStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstTimeStamp")
                val _cursorIndexOfEventDataFirstLocation: Int = getColumnIndexOrThrow(statement, "eventDataFirstLocation")
                val _cursorIndexOfEventTypeTransport: Int = getColumnIndexOrThrow(statement, "eventTypeTransport")
                val _cursorIndexOfEventTypeCircumstance: Int = getColumnIndexOrThrow(statement, "eventTypeCircumstance")
                val _cursorIndexOfContractProvider: Int = getColumnIndexOrThrow(statement, "contractProvider")
                val _cursorIndexOfCodeQRData: Int = getColumnIndexOrThrow(statement, "codeQRData")
                val _cursorIndexOfTariffId: Int = getColumnIndexOrThrow(statement, "tariffId")
                val _cursorIndexOfInspectionElements: Int = getColumnIndexOrThrow(statement, "inspectionElements")
                val _cursorIndexOfStibInspectionElements: Int = getColumnIndexOrThrow(statement, "stibInspectionElements")
                val _cursorIndexOfSncbInspectionElements: Int = getColumnIndexOrThrow(statement, "sncbInspectionElements")
                val _cursorIndexOfDelijnInspectionElements: Int = getColumnIndexOrThrow(statement, "delijnInspectionElements")
                val _cursorIndexOfValidationDataHistory: Int = getColumnIndexOrThrow(statement, "validationDataHistory")
                val _cursorIndexOfCounterStartReference: Int = getColumnIndexOrThrow(statement, "counterStartReference")
                // The list is created on each call, so a caller may add to it or remove from it
                // without affecting later results.
                val _result: MutableList<ValidationEvent> = mutableListOf<ValidationEvent>()
                // step() moves to the next row and returns false after the last one, which ends
                // the loop. With no rows, the body never runs.
                while (statement.step()) {
                    // _item and every temporary below are declared inside the loop body, so no
                    // value from one row carries into the next.
                    val _item: ValidationEvent
                    val _tmpEventId: Int
                    _tmpEventId = statement.getInt(_cursorIndexOfEventId)
                    val _tmpEventData_serviceId: Int
                    _tmpEventData_serviceId = statement.getInt(_cursorIndexOfEventDServiceId)
                    val _tmpEventDataLinkedTransportAid: String
                    _tmpEventDataLinkedTransportAid = statement.getText(_cursorIndexOfEventDataLinkedTransportAid)
                    val _tmpContractPointer: Int
                    _tmpContractPointer = statement.getInt(_cursorIndexOfContractPointer)
                    val _tmpEventVersionNumber: Int
                    _tmpEventVersionNumber = statement.getInt(_cursorIndexOfEventVersionNumber)
                    val _tmpEventDateStamp: String
                    _tmpEventDateStamp = statement.getText(_cursorIndexOfEventDateStamp)
                    val _tmpEventTimeStamp: String
                    _tmpEventTimeStamp = statement.getText(_cursorIndexOfEventTimeStamp)
                    val _tmpEventNetworkId: Int
                    _tmpEventNetworkId = statement.getInt(_cursorIndexOfEventNetworkId)
                    val _tmpEventServiceProvider: Int
                    _tmpEventServiceProvider = statement.getInt(_cursorIndexOfEventServiceProvider)
                    val _tmpEventCode: Int
                    _tmpEventCode = statement.getInt(_cursorIndexOfEventCode)
                    val _tmpEventTotalJourneys: Int
                    _tmpEventTotalJourneys = statement.getInt(_cursorIndexOfEventTotalJourneys)
                    val _tmpEventLocationId: String
                    _tmpEventLocationId = statement.getText(_cursorIndexOfEventLocationId)
                    val _tmpEventRouteNumber: String
                    _tmpEventRouteNumber = statement.getText(_cursorIndexOfEventRouteNumber)
                    val _tmpEventJourneyRun: String
                    _tmpEventJourneyRun = statement.getText(_cursorIndexOfEventJourneyRun)
                    val _tmpEventDeviceId: String
                    _tmpEventDeviceId = statement.getText(_cursorIndexOfEventDeviceId)
                    val _tmpEventDestination: String
                    _tmpEventDestination = statement.getText(_cursorIndexOfEventDestination)
                    // As in the other event readers, the NULL check keeps an absent passenger
                    // count as null rather than reading it with getInt.
                    val _tmpEventInterchangePassengers: Int?
                    if (statement.isNull(_cursorIndexOfEventInterchangePassengers)) {
                        _tmpEventInterchangePassengers = null
                    } else {
                        _tmpEventInterchangePassengers = statement.getInt(_cursorIndexOfEventInterchangePassengers)
                    }
                    val _tmpEventPriceAmount: Int?
                    if (statement.isNull(_cursorIndexOfEventPriceAmount)) {
                        _tmpEventPriceAmount = null
                    } else {
                        _tmpEventPriceAmount = statement.getInt(_cursorIndexOfEventPriceAmount)
                    }
                    val _tmpEventDataFirstDateStamp: String
                    _tmpEventDataFirstDateStamp = statement.getText(_cursorIndexOfEventDataFirstDateStamp)
                    val _tmpEventDataFirstTimeStamp: String
                    _tmpEventDataFirstTimeStamp = statement.getText(_cursorIndexOfEventDataFirstTimeStamp)
                    val _tmpEventDataFirstLocation: String
                    _tmpEventDataFirstLocation = statement.getText(_cursorIndexOfEventDataFirstLocation)
                    val _tmpEventTypeTransport: String
                    _tmpEventTypeTransport = statement.getText(_cursorIndexOfEventTypeTransport)
                    val _tmpEventTypeCircumstance: Int
                    _tmpEventTypeCircumstance = statement.getInt(_cursorIndexOfEventTypeCircumstance)
                    val _tmpContractProvider: String
                    _tmpContractProvider = statement.getText(_cursorIndexOfContractProvider)
                    val _tmpCodeQRData: String
                    _tmpCodeQRData = statement.getText(_cursorIndexOfCodeQRData)
                    val _tmpTariffId: String
                    _tmpTariffId = statement.getText(_cursorIndexOfTariffId)
                    // The inspectionElements text feeds the parser. An exception thrown by toMap
                    // ends the whole read, not just this row, and no partial list is returned.
                    val _tmp: String
                    _tmp = statement.getText(_cursorIndexOfInspectionElements)
                    // If toMap returned null, this cast to a non-null map type would throw.
                    // Otherwise, only the Map type is checked, and the String key and value types
                    // are not checked at run time.
                    val _tmpInspectionElements: MutableMap<String, String>?
                    _tmpInspectionElements = converters.toMap(_tmp) as MutableMap<String, String>
                    val _tmpStibInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfStibInspectionElements)) {
                        _tmpStibInspectionElements = null
                    } else {
                        _tmpStibInspectionElements = statement.getText(_cursorIndexOfStibInspectionElements)
                    }
                    val _tmpSncbInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfSncbInspectionElements)) {
                        _tmpSncbInspectionElements = null
                    } else {
                        _tmpSncbInspectionElements = statement.getText(_cursorIndexOfSncbInspectionElements)
                    }
                    val _tmpDelijnInspectionElements: String?
                    if (statement.isNull(_cursorIndexOfDelijnInspectionElements)) {
                        _tmpDelijnInspectionElements = null
                    } else {
                        _tmpDelijnInspectionElements = statement.getText(_cursorIndexOfDelijnInspectionElements)
                    }
                    val _tmpValidationDataHistory: String?
                    if (statement.isNull(_cursorIndexOfValidationDataHistory)) {
                        _tmpValidationDataHistory = null
                    } else {
                        _tmpValidationDataHistory = statement.getText(_cursorIndexOfValidationDataHistory)
                    }
                    val _tmpCounterStartReference: Int?
                    if (statement.isNull(_cursorIndexOfCounterStartReference)) {
                        _tmpCounterStartReference = null
                    } else {
                        _tmpCounterStartReference = statement.getInt(_cursorIndexOfCounterStartReference)
                    }
                    // This is the same 32-argument ValidationEvent construction that appears in
                    // all five event readers. If the constructor changes, all five copies must
                    // change in the same way.
                    _item =
                        ValidationEvent(_tmpEventId,_tmpEventData_serviceId,_tmpEventDataLinkedTransportAid,_tmpContractPointer,_tmpEventVersionNumber,_tmpEventDateStamp,
                            _tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventServiceProvider,_tmpEventCode,_tmpEventTotalJourneys,_tmpEventLocationId,_tmpEventRouteNumber,
                            _tmpEventJourneyRun,_tmpEventDeviceId,_tmpEventDestination,_tmpEventInterchangePassengers,_tmpEventPriceAmount,_tmpEventDataFirstDateStamp,
                            _tmpEventDataFirstTimeStamp,_tmpEventDataFirstLocation,_tmpEventTypeTransport,_tmpEventTypeCircumstance,_tmpContractProvider,_tmpCodeQRData,
                            _tmpTariffId,_tmpInspectionElements,_tmpStibInspectionElements,_tmpSncbInspectionElements,_tmpDelijnInspectionElements,
                            _tmpValidationDataHistory,_tmpCounterStartReference)
                    // Items are added in step order, so the list keeps the order in which SQLite
                    // returned the rows.
                    _result.add(_item)
                }
                // The list itself is the block's value and goes back to the caller through
                // performBlocking.
                _result
            } finally {
                // Closes the statement even when a row fails to read part-way through the loop.
                statement.close()
            }
        }
    }

    /**
     * Finds the contract whose tariff id and serial number both equal the arguments. It returns
     * the first joined row as a ContractEntry, or null when no contract matches both values.
     */
    override fun getContractByTariffAndSerial(tariffId: String, contractSerialNumber: String): ContractEntry? {
        // The WHERE clause tests Contract columns only, so events and counters still come in
        // through the left joins. For example, a matching contract with two events and one counter
        // gives two joined rows; step() is called once, so the entry holds that counter and
        // whichever event came first.
        val _sql: String = """
        SELECT * FROM Contract LEFT OUTER JOIN EventData ON
        Contract.contractSerialNumber = EventData.eventDataLinkedTransportAid LEFT OUTER JOIN SDKCounter ON
        Contract.contractSerialNumber = SDKCounter.linkedTransportAid
        WHERE Contract.contractTariffId = ? AND Contract.contractSerialNumber = ?
    """.trimIndent()
        // Read-only connection with no transaction, like the other lookups.
        return performBlocking(__db, true, false) { _connection ->
            val statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // _argIndex is a var because two values are bound: tariffId at 1 and
                // contractSerialNumber at 2, following the order of the ? marks in the WHERE
                // clause. Swapping them would compare each value with the other column.
                var _argIndex: Int = 1
                // bindText takes a non-null String, so both filter values are bound as text and
                // never as NULL.
                statement.bindText(_argIndex, tariffId)
                _argIndex = 2
                statement.bindText(_argIndex, contractSerialNumber)
                val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(statement, "articleId")
                val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(statement, "contractId")
                val _cursorIndexOfContCounterId: Int = getColumnIndexOrThrow(statement, "cont_counterId")
                val _cursorIndexOfContractSerialNumber: Int = getColumnIndexOrThrow(statement, "contractSerialNumber")
                val _cursorIndexOfContractPriority: Int = getColumnIndexOrThrow(statement, "contractPriority")
                val _cursorIndexOfContractVersionNumber: Int = getColumnIndexOrThrow(statement, "contractVersionNumber")
                val _cursorIndexOfContServiceId: Int = getColumnIndexOrThrow(statement, "cont_serviceId")
                val _cursorIndexOfContractValidityStartDate: Int = getColumnIndexOrThrow(statement, "contractValidityStartDate")
                val _cursorIndexOfContractValidityEndDate: Int = getColumnIndexOrThrow(statement, "contractValidityEndDate")
                // contractTariffId is the column the first bound value is compared with. The
                // EventData column tariffId further down is not part of the filter.
                val _cursorIndexOfContractTariffId: Int = getColumnIndexOrThrow(statement, "contractTariffId")
                val _cursorIndexOfContractTariffIsMultiOperator: Int = getColumnIndexOrThrow(statement, "contractTariffIsMultiOperator")
                val _cursorIndexOfContractTariffCounterType: Int = getColumnIndexOrThrow(statement, "contractTariffCounterType")
                val _cursorIndexOfContractTariffProvider: Int = getColumnIndexOrThrow(statement, "contractTariffProvider")
                val _cursorIndexOfContractVehicleClassAllowed: Int = getColumnIndexOrThrow(statement, "contractVehicleClassAllowed")
                val _cursorIndexOfContractSaleSamId: Int = getColumnIndexOrThrow(statement, "contractSaleSamId")
                val _cursorIndexOfContractSaleSamCount: Int = getColumnIndexOrThrow(statement, "contractSaleSamCount")
                val _cursorIndexOfContractJourneyInterchanges: Int = getColumnIndexOrThrow(statement, "contractJourneyInterchanges")
                val _cursorIndexOfContractStatus: Int = getColumnIndexOrThrow(statement, "contractStatus")
                val _cursorIndexOfContractValidityInfoRestrictTime: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictTime")
                val _cursorIndexOfContractValidityInfoRestrictCode: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictCode")
                val _cursorIndexOfContractValidityInfoSaleDate: Int = getColumnIndexOrThrow(statement, "contractValidityInfoSaleDate")
                val _cursorIndexOfContractValidityInfoDurationType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationType")
                val _cursorIndexOfContractValidityInfoDurationValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationValue")
                val _cursorIndexOfContractValidityInfoPeriodJourneysType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysType")
                val _cursorIndexOfContractValidityInfoPeriodJourneysValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysValue")
                val _cursorIndexOfContractPriceAmount: Int = getColumnIndexOrThrow(statement, "contractPriceAmount")
                val _cursorIndexOfContractPassengersMax: Int = getColumnIndexOrThrow(statement, "contractPassengersMax")
                val _cursorIndexOfContractLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "contractLinkedTransportAid")
                // EventData columns follow. With the left join on serial number, they are all NULL
                // when the matching contract has no event.
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(statement, "eventId")
                val _cursorIndexOfEventDServiceId: Int = getColumnIndexOrThrow(statement, "eventD_serviceId")
                val _cursorIndexOfEventDataLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "eventDataLinkedTransportAid")
                val _cursorIndexOfContractPointer: Int = getColumnIndexOrThrow(statement, "contractPointer")
                val _cursorIndexOfEventVersionNumber: Int = getColumnIndexOrThrow(statement, "eventVersionNumber")
                val _cursorIndexOfEventDateStamp: Int = getColumnIndexOrThrow(statement, "eventDateStamp")
                val _cursorIndexOfEventTimeStamp: Int = getColumnIndexOrThrow(statement, "eventTimeStamp")
                val _cursorIndexOfEventNetworkId: Int = getColumnIndexOrThrow(statement, "eventNetworkId")
                val _cursorIndexOfEventServiceProvider: Int = getColumnIndexOrThrow(statement, "eventServiceProvider")
                val _cursorIndexOfEventCode: Int = getColumnIndexOrThrow(statement, "eventCode")
                val _cursorIndexOfEventTotalJourneys: Int = getColumnIndexOrThrow(statement, "eventTotalJourneys")
                val _cursorIndexOfEventLocationId: Int = getColumnIndexOrThrow(statement, "eventLocationId")
                val _cursorIndexOfEventRouteNumber: Int = getColumnIndexOrThrow(statement, "eventRouteNumber")
                val _cursorIndexOfEventJourneyRun: Int = getColumnIndexOrThrow(statement, "eventJourneyRun")
                val _cursorIndexOfEventDeviceId: Int = getColumnIndexOrThrow(statement, "eventDeviceId")
                val _cursorIndexOfEventDestination: Int = getColumnIndexOrThrow(statement, "eventDestination")
                val _cursorIndexOfEventInterchangePassengers: Int = getColumnIndexOrThrow(statement, "eventInterchangePassengers")
                val _cursorIndexOfEventPriceAmount: Int = getColumnIndexOrThrow(statement, "eventPriceAmount")
                val _cursorIndexOfEventDataFirstDateStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstDateStamp")
                val _cursorIndexOfEventDataFirstTimeStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstTimeStamp")
                val _cursorIndexOfEventDataFirstLocation: Int = getColumnIndexOrThrow(statement, "eventDataFirstLocation")
                val _cursorIndexOfEventTypeTransport: Int = getColumnIndexOrThrow(statement, "eventTypeTransport")
                val _cursorIndexOfEventTypeCircumstance: Int = getColumnIndexOrThrow(statement, "eventTypeCircumstance")
                val _cursorIndexOfContractProvider: Int = getColumnIndexOrThrow(statement, "contractProvider")
                val _cursorIndexOfCodeQRData: Int = getColumnIndexOrThrow(statement, "codeQRData")
                val _cursorIndexOfTariffId: Int = getColumnIndexOrThrow(statement, "tariffId")
                val _cursorIndexOfInspectionElements: Int = getColumnIndexOrThrow(statement, "inspectionElements")
                val _cursorIndexOfStibInspectionElements: Int = getColumnIndexOrThrow(statement, "stibInspectionElements")
                val _cursorIndexOfSncbInspectionElements: Int = getColumnIndexOrThrow(statement, "sncbInspectionElements")
                val _cursorIndexOfDelijnInspectionElements: Int = getColumnIndexOrThrow(statement, "delijnInspectionElements")
                val _cursorIndexOfValidationDataHistory: Int = getColumnIndexOrThrow(statement, "validationDataHistory")
                val _cursorIndexOfCounterStartReference: Int = getColumnIndexOrThrow(statement, "counterStartReference")
                // SDKCounter columns follow. Their names differ from the Contract and EventData
                // names, so each lookup by bare name finds one column.
                val _cursorIndexOfCounterId: Int = getColumnIndexOrThrow(statement, "count_counterId")
                val _cursorIndexOfCounterType: Int = getColumnIndexOrThrow(statement, "counterType")
                val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(statement, "count_serviceId")
                val _cursorIndexOfLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "linkedTransportAid")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfJourneys")
                val _cursorIndexOfCounterAsNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterAsNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsReverseNumberOfJourney: Int = getColumnIndexOrThrow(statement, "counterTypeAsReverseNumberOfJourney")
                val _cursorIndexOfCounterTypeAsValidityStartDate: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartDate")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfDays")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfDays")
                val _result: ContractEntry?
                if (statement.step()) {
                    // A row passes the WHERE clause only if contractTariffId and
                    // contractSerialNumber equal non-null bound text, so both are non-NULL in that
                    // row. _isNull is therefore false whenever a row exists, and preferences is
                    // set.
                    val _tmpPreferences: Contract?
                    val _isNull: Boolean = statement.isNull(_cursorIndexOfArticleId) &&
                            statement.isNull(_cursorIndexOfContractId) &&
                            statement.isNull(_cursorIndexOfContCounterId) &&
                            statement.isNull(_cursorIndexOfContractSerialNumber) &&
                            statement.isNull(_cursorIndexOfContractPriority) &&
                            statement.isNull(_cursorIndexOfContractVersionNumber) &&
                            statement.isNull(_cursorIndexOfContServiceId) &&
                            statement.isNull(_cursorIndexOfContractValidityStartDate) &&
                            statement.isNull(_cursorIndexOfContractValidityEndDate) &&
                            statement.isNull(_cursorIndexOfContractTariffId) &&
                            statement.isNull(_cursorIndexOfContractTariffIsMultiOperator) &&
                            statement.isNull(_cursorIndexOfContractTariffCounterType) &&
                            statement.isNull(_cursorIndexOfContractTariffProvider) &&
                            statement.isNull(_cursorIndexOfContractVehicleClassAllowed) &&
                            statement.isNull(_cursorIndexOfContractSaleSamId) &&
                            statement.isNull(_cursorIndexOfContractSaleSamCount) &&
                            statement.isNull(_cursorIndexOfContractJourneyInterchanges) &&
                            statement.isNull(_cursorIndexOfContractStatus) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoSaleDate) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationValue) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysValue) &&
                            statement.isNull(_cursorIndexOfContractPriceAmount) &&
                            statement.isNull(_cursorIndexOfContractPassengersMax) &&
                            statement.isNull(_cursorIndexOfContractLinkedTransportAid)
                    // Given the WHERE clause, this null branch cannot be taken for a row returned
                    // by this query.
                    if (_isNull) {
                        _tmpPreferences = null
                    } else {
                        val _tmpArticleId: Int
                        _tmpArticleId = statement.getInt(_cursorIndexOfArticleId)
                        val _tmpPreferencesContractId: Int
                        _tmpPreferencesContractId = statement.getInt(_cursorIndexOfContractId)
                        val _tmpContCounterId: Int
                        _tmpContCounterId = statement.getInt(_cursorIndexOfContCounterId)
                        val _tmpPreferencesContractSerialNumber: String
                        _tmpPreferencesContractSerialNumber = statement.getText(_cursorIndexOfContractSerialNumber)
                        val _tmpPreferencesContractPriority: Int
                        _tmpPreferencesContractPriority = statement.getInt(_cursorIndexOfContractPriority)
                        val _tmpPreferencesContractVersionNumber: Int
                        _tmpPreferencesContractVersionNumber = statement.getInt(_cursorIndexOfContractVersionNumber)
                        val _tmpContServiceId: Int
                        _tmpContServiceId = statement.getInt(_cursorIndexOfContServiceId)
                        val _tmpPreferencesContractValidityStartDate: String
                        _tmpPreferencesContractValidityStartDate = statement.getText(_cursorIndexOfContractValidityStartDate)
                        val _tmpPreferencesContractValidityEndDate: String
                        _tmpPreferencesContractValidityEndDate = statement.getText(_cursorIndexOfContractValidityEndDate)
                        // In this method, _tmpTariffId_1 holds the contract's contractTariffId and
                        // _tmpTariffId further down holds EventData.tariffId, the reverse of the
                        // naming in getFirstContract. The suffix only keeps the two apart.
                        val _tmpTariffId_1: String
                        _tmpTariffId_1 = statement.getText(_cursorIndexOfContractTariffId)
                        // The multi-operator flag is converted as in getFirstContract: 0 gives
                        // false, and any other stored number gives true.
                        val _tmpIsMultiOperator: Boolean
                        val _tmp: Int
                        _tmp = statement.getInt(_cursorIndexOfContractTariffIsMultiOperator)
                        _tmpIsMultiOperator = _tmp != 0
                        val _tmpTariffCounterType: Int
                        _tmpTariffCounterType = statement.getInt(_cursorIndexOfContractTariffCounterType)
                        val _tmpTariffProvider: Int
                        _tmpTariffProvider = statement.getInt(_cursorIndexOfContractTariffProvider)
                        val _tmpVehicleClassAllowed: String
                        _tmpVehicleClassAllowed = statement.getText(_cursorIndexOfContractVehicleClassAllowed)
                        val _tmpPreferencesContractSaleSamId: String
                        _tmpPreferencesContractSaleSamId = statement.getText(_cursorIndexOfContractSaleSamId)
                        val _tmpSaleSamCount: String
                        _tmpSaleSamCount = statement.getText(_cursorIndexOfContractSaleSamCount)
                        val _tmpPreferencesContractJourneyInterchanges: Int
                        _tmpPreferencesContractJourneyInterchanges = statement.getInt(_cursorIndexOfContractJourneyInterchanges)
                        val _tmpPreferencesContractStatus: Int
                        _tmpPreferencesContractStatus = statement.getInt(_cursorIndexOfContractStatus)
                        val _tmpPreferencesContractValidityInfoRestrictTime: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime)) {
                            _tmpPreferencesContractValidityInfoRestrictTime = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictTime = statement.getText(_cursorIndexOfContractValidityInfoRestrictTime)
                        }
                        val _tmpPreferencesContractValidityInfoRestrictCode: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode)) {
                            _tmpPreferencesContractValidityInfoRestrictCode = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictCode = statement.getText(_cursorIndexOfContractValidityInfoRestrictCode)
                        }
                        val _tmpContractValidityInfoSaleDate: String
                        _tmpContractValidityInfoSaleDate = statement.getText(_cursorIndexOfContractValidityInfoSaleDate)
                        val _tmpDurationType: Int
                        _tmpDurationType = statement.getInt(_cursorIndexOfContractValidityInfoDurationType)
                        val _tmpDurationValue: Int
                        _tmpDurationValue = statement.getInt(_cursorIndexOfContractValidityInfoDurationValue)
                        val _tmpPeriodJourneysType: Int
                        _tmpPeriodJourneysType = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysType)
                        val _tmpPeriodJourneysValue: Int
                        _tmpPeriodJourneysValue = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysValue)
                        val _tmpPriceAmountConverted: Int
                        _tmpPriceAmountConverted = statement.getInt(_cursorIndexOfContractPriceAmount)
                        val _tmpPassengersMaxCount: Int
                        _tmpPassengersMaxCount = statement.getInt(_cursorIndexOfContractPassengersMax)
                        val _tmpLinkedTransportAid: String
                        _tmpLinkedTransportAid = statement.getText(_cursorIndexOfContractLinkedTransportAid)
                        // Same 28-argument Contract construction as in getFirstContract; the order
                        // of the lookups and of the arguments must match.
                        _tmpPreferences =
                            Contract(_tmpArticleId,_tmpPreferencesContractId,_tmpContCounterId,_tmpPreferencesContractSerialNumber,_tmpPreferencesContractPriority,
                                _tmpPreferencesContractVersionNumber,_tmpContServiceId,_tmpPreferencesContractValidityStartDate,_tmpPreferencesContractValidityEndDate,
                                _tmpTariffId_1,_tmpIsMultiOperator,_tmpTariffCounterType,_tmpTariffProvider,_tmpVehicleClassAllowed,_tmpPreferencesContractSaleSamId,
                                _tmpSaleSamCount,_tmpPreferencesContractJourneyInterchanges,_tmpPreferencesContractStatus,_tmpPreferencesContractValidityInfoRestrictTime,
                                _tmpPreferencesContractValidityInfoRestrictCode,_tmpContractValidityInfoSaleDate,_tmpDurationType,_tmpDurationValue,_tmpPeriodJourneysType,
                                _tmpPeriodJourneysValue,_tmpPriceAmountConverted,_tmpPassengersMaxCount,_tmpLinkedTransportAid)
                    }
                    // A contract whose serial number matches no eventDataLinkedTransportAid gives
                    // all EventData columns NULL here, and session becomes null.
                    val _tmpSession: ValidationEvent?
                    val _isNull_1: Boolean = statement.isNull(_cursorIndexOfEventId) &&
                            statement.isNull(_cursorIndexOfEventDServiceId) &&
                            statement.isNull(_cursorIndexOfEventDataLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfContractPointer) &&
                            statement.isNull(_cursorIndexOfEventVersionNumber) &&
                            statement.isNull(_cursorIndexOfEventDateStamp) &&
                            statement.isNull(_cursorIndexOfEventTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventNetworkId) &&
                            statement.isNull(_cursorIndexOfEventServiceProvider) &&
                            statement.isNull(_cursorIndexOfEventCode) &&
                            statement.isNull(_cursorIndexOfEventTotalJourneys) &&
                            statement.isNull(_cursorIndexOfEventLocationId) &&
                            statement.isNull(_cursorIndexOfEventRouteNumber) &&
                            statement.isNull(_cursorIndexOfEventJourneyRun) &&
                            statement.isNull(_cursorIndexOfEventDeviceId) &&
                            statement.isNull(_cursorIndexOfEventDestination) &&
                            statement.isNull(_cursorIndexOfEventInterchangePassengers) &&
                            statement.isNull(_cursorIndexOfEventPriceAmount) &&
                            statement.isNull(_cursorIndexOfEventDataFirstDateStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstLocation) &&
                            statement.isNull(_cursorIndexOfEventTypeTransport) &&
                            statement.isNull(_cursorIndexOfEventTypeCircumstance) &&
                            statement.isNull(_cursorIndexOfContractProvider) &&
                            statement.isNull(_cursorIndexOfCodeQRData) &&
                            statement.isNull(_cursorIndexOfTariffId) &&
                            statement.isNull(_cursorIndexOfInspectionElements) &&
                            statement.isNull(_cursorIndexOfStibInspectionElements) &&
                            statement.isNull(_cursorIndexOfSncbInspectionElements) &&
                            statement.isNull(_cursorIndexOfDelijnInspectionElements) &&
                            statement.isNull(_cursorIndexOfValidationDataHistory) &&
                            statement.isNull(_cursorIndexOfCounterStartReference)
                    if (_isNull_1) {
                        _tmpSession = null
                    } else {
                        // The event values are read as in getEventData, with the joined result's
                        // indices.
                        val _tmpEventId: Int
                        _tmpEventId = statement.getInt(_cursorIndexOfEventId)
                        val _tmpEventData_serviceId: Int
                        _tmpEventData_serviceId = statement.getInt(_cursorIndexOfEventDServiceId)
                        val _tmpEventDataLinkedTransportAid: String
                        _tmpEventDataLinkedTransportAid = statement.getText(_cursorIndexOfEventDataLinkedTransportAid)
                        val _tmpContractPointer: Int
                        _tmpContractPointer = statement.getInt(_cursorIndexOfContractPointer)
                        val _tmpEventVersionNumber: Int
                        _tmpEventVersionNumber = statement.getInt(_cursorIndexOfEventVersionNumber)
                        val _tmpEventDateStamp: String
                        _tmpEventDateStamp = statement.getText(_cursorIndexOfEventDateStamp)
                        val _tmpEventTimeStamp: String
                        _tmpEventTimeStamp = statement.getText(_cursorIndexOfEventTimeStamp)
                        val _tmpEventNetworkId: Int
                        _tmpEventNetworkId = statement.getInt(_cursorIndexOfEventNetworkId)
                        val _tmpEventServiceProvider: Int
                        _tmpEventServiceProvider = statement.getInt(_cursorIndexOfEventServiceProvider)
                        val _tmpEventCode: Int
                        _tmpEventCode = statement.getInt(_cursorIndexOfEventCode)
                        val _tmpEventTotalJourneys: Int
                        _tmpEventTotalJourneys = statement.getInt(_cursorIndexOfEventTotalJourneys)
                        val _tmpEventLocationId: String
                        _tmpEventLocationId = statement.getText(_cursorIndexOfEventLocationId)
                        val _tmpEventRouteNumber: String
                        _tmpEventRouteNumber = statement.getText(_cursorIndexOfEventRouteNumber)
                        val _tmpEventJourneyRun: String
                        _tmpEventJourneyRun = statement.getText(_cursorIndexOfEventJourneyRun)
                        val _tmpEventDeviceId: String
                        _tmpEventDeviceId = statement.getText(_cursorIndexOfEventDeviceId)
                        val _tmpEventDestination: String
                        _tmpEventDestination = statement.getText(_cursorIndexOfEventDestination)
                        val _tmpEventInterchangePassengers: Int?
                        if (statement.isNull(_cursorIndexOfEventInterchangePassengers)) {
                            _tmpEventInterchangePassengers = null
                        } else {
                            _tmpEventInterchangePassengers = statement.getInt(_cursorIndexOfEventInterchangePassengers)
                        }
                        val _tmpEventPriceAmount: Int?
                        if (statement.isNull(_cursorIndexOfEventPriceAmount)) {
                            _tmpEventPriceAmount = null
                        } else {
                            _tmpEventPriceAmount = statement.getInt(_cursorIndexOfEventPriceAmount)
                        }
                        val _tmpEventDataFirstDateStamp: String
                        _tmpEventDataFirstDateStamp = statement.getText(_cursorIndexOfEventDataFirstDateStamp)
                        val _tmpEventDataFirstTimeStamp: String
                        _tmpEventDataFirstTimeStamp = statement.getText(_cursorIndexOfEventDataFirstTimeStamp)
                        val _tmpEventDataFirstLocation: String
                        _tmpEventDataFirstLocation = statement.getText(_cursorIndexOfEventDataFirstLocation)
                        val _tmpEventTypeTransport: String
                        _tmpEventTypeTransport = statement.getText(_cursorIndexOfEventTypeTransport)
                        val _tmpEventTypeCircumstance: Int
                        _tmpEventTypeCircumstance = statement.getInt(_cursorIndexOfEventTypeCircumstance)
                        val _tmpContractProvider: String
                        _tmpContractProvider = statement.getText(_cursorIndexOfContractProvider)
                        val _tmpCodeQRData: String
                        _tmpCodeQRData = statement.getText(_cursorIndexOfCodeQRData)
                        // _tmpTariffId here is EventData.tariffId, not the tariff value bound as
                        // the filter.
                        val _tmpTariffId: String
                        _tmpTariffId = statement.getText(_cursorIndexOfTariffId)
                        val _tmp_1: String
                        // The raw inspectionElements text for this event goes to converters.toMap
                        // on the next line.
                        _tmp_1 = statement.getText(_cursorIndexOfInspectionElements)
                        // Only the Map type is checked by this cast; the key and value types rely
                        // on what toMap builds.
                        val _tmpInspectionElements: MutableMap<String, String>?
                        _tmpInspectionElements = converters.toMap(_tmp_1) as MutableMap<String, String>
                        val _tmpStibInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfStibInspectionElements)) {
                            _tmpStibInspectionElements = null
                        } else {
                            _tmpStibInspectionElements = statement.getText(_cursorIndexOfStibInspectionElements)
                        }
                        val _tmpSncbInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfSncbInspectionElements)) {
                            _tmpSncbInspectionElements = null
                        } else {
                            _tmpSncbInspectionElements = statement.getText(_cursorIndexOfSncbInspectionElements)
                        }
                        val _tmpDelijnInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfDelijnInspectionElements)) {
                            _tmpDelijnInspectionElements = null
                        } else {
                            _tmpDelijnInspectionElements = statement.getText(_cursorIndexOfDelijnInspectionElements)
                        }
                        val _tmpValidationDataHistory: String?
                        if (statement.isNull(_cursorIndexOfValidationDataHistory)) {
                            _tmpValidationDataHistory = null
                        } else {
                            _tmpValidationDataHistory = statement.getText(_cursorIndexOfValidationDataHistory)
                        }
                        val _tmpCounterStartReference: Int?
                        if (statement.isNull(_cursorIndexOfCounterStartReference)) {
                            _tmpCounterStartReference = null
                        } else {
                            _tmpCounterStartReference = statement.getInt(_cursorIndexOfCounterStartReference)
                        }
                        // The event part of the entry is built with the same 32 positional
                        // arguments as elsewhere.
                        _tmpSession =
                            ValidationEvent(_tmpEventId,_tmpEventData_serviceId,_tmpEventDataLinkedTransportAid,_tmpContractPointer,_tmpEventVersionNumber,_tmpEventDateStamp,
                                _tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventServiceProvider,_tmpEventCode,_tmpEventTotalJourneys,_tmpEventLocationId,_tmpEventRouteNumber,
                                _tmpEventJourneyRun,_tmpEventDeviceId,_tmpEventDestination,_tmpEventInterchangePassengers,_tmpEventPriceAmount,_tmpEventDataFirstDateStamp,
                                _tmpEventDataFirstTimeStamp,_tmpEventDataFirstLocation,_tmpEventTypeTransport,_tmpEventTypeCircumstance,_tmpContractProvider,_tmpCodeQRData,
                                _tmpTariffId,_tmpInspectionElements,_tmpStibInspectionElements,_tmpSncbInspectionElements,_tmpDelijnInspectionElements,
                                _tmpValidationDataHistory,_tmpCounterStartReference)
                    }
                    // All 11 counter columns NULL means no SDKCounter row has a linkedTransportAid
                    // equal to this contract's serial number, and repository becomes null.
                    val _tmpRepository: SdkCounter?
                    val _isNull_2: Boolean = statement.isNull(_cursorIndexOfCounterId) &&
                            statement.isNull(_cursorIndexOfCounterType) &&
                            statement.isNull(_cursorIndexOfServiceId) &&
                            statement.isNull(_cursorIndexOfLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                    if (_isNull_2) {
                        _tmpRepository = null
                    } else {
                        // The counter id, type, service id and link are read without null checks
                        // once the counter part is known to exist.
                        val _tmpId: Int
                        _tmpId = statement.getInt(_cursorIndexOfCounterId)
                        val _tmpCounterType: Int
                        _tmpCounterType = statement.getInt(_cursorIndexOfCounterType)
                        val _tmpServiceId: Int
                        _tmpServiceId = statement.getInt(_cursorIndexOfServiceId)
                        val _tmpLinkedTransportAid_1: String
                        _tmpLinkedTransportAid_1 = statement.getText(_cursorIndexOfLinkedTransportAid)
                        val _tmpCounterTypeAsDateAndNumberOfJourneys: CounterDateAndJourneys?
                        val _tmp_2: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)
                        }
                        val _result_1: CounterDateAndJourneys?
                        if (_tmp_2 == null) {
                            _result_1 = null
                        } else {
                            // Invalid JSON in this column throws from fromJson and ends the
                            // lookup; the finally still closes the statement.
                            _result_1 = Gson().fromJson(_tmp_2, CounterDateAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfJourneys = _result_1
                        val _tmpCounterAsNumberOfJourneys: CounterJourneys?
                        val _tmp_3: String?
                        if (statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_cursorIndexOfCounterAsNumberOfJourneys)
                        }
                        val _result_2: CounterJourneys?
                        if (_tmp_3 == null) {
                            _result_2 = null
                        } else {
                            // Each JSON column gets its own Gson instance and is decoded on its
                            // own, regardless of the counterType value.
                            _result_2 = Gson().fromJson(_tmp_3, CounterJourneys::class.java)
                        }
                        _tmpCounterAsNumberOfJourneys = _result_2
                        val _tmpCounterTypeAsReverseNumberOfJourney: CounterReverse?
                        val _tmp_4: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = statement.getText(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)
                        }
                        val _result_3: CounterReverse?
                        if (_tmp_4 == null) {
                            _result_3 = null
                        } else {
                            // A NULL cell skips Gson entirely and leaves the reverse-journey field
                            // null.
                            _result_3 = Gson().fromJson(_tmp_4, CounterReverse::class.java)
                        }
                        _tmpCounterTypeAsReverseNumberOfJourney = _result_3
                        val _tmpCounterTypeAsValidityStartDate: CounterValidityStart?
                        val _tmp_5: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartDate)
                        }
                        val _result_4: CounterValidityStart?
                        if (_tmp_5 == null) {
                            _result_4 = null
                        } else {
                            // Decoded from the counter's own JSON column, independent of the
                            // contract's validity dates read above.
                            _result_4 = Gson().fromJson(_tmp_5, CounterValidityStart::class.java)
                        }
                        _tmpCounterTypeAsValidityStartDate = _result_4
                        val _tmpCounterTypeAsDateAndNumberOfDays: CounterSeason?
                        val _tmp_6: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)
                        }
                        val _result_5: CounterSeason?
                        if (_tmp_6 == null) {
                            _result_5 = null
                        } else {
                            // counterTypeAsDateAndNumberOfDays is decoded into CounterSeason, as
                            // in the other readers.
                            _result_5 = Gson().fromJson(_tmp_6, CounterSeason::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfDays = _result_5
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys: CounterValidityStartTimeAndJourneys?
                        val _tmp_7: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)
                        }
                        val _result_6: CounterValidityStartTimeAndJourneys?
                        if (_tmp_7 == null) {
                            _result_6 = null
                        } else {
                            // Same NULL-or-JSON rule for the start-time-and-journeys column.
                            _result_6 = Gson().fromJson(_tmp_7, CounterValidityStartTimeAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys = _result_6
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfDays: CounterValidityStartTimeAndDays?
                        val _tmp_8: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                        }
                        val _result_7: CounterValidityStartTimeAndDays?
                        if (_tmp_8 == null) {
                            _result_7 = null
                        } else {
                            // This is the last decode before the SdkCounter is built.
                            _result_7 = Gson().fromJson(_tmp_8, CounterValidityStartTimeAndDays::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfDays = _result_7
                        // The 11 arguments follow the order of the counter lookups: four scalars,
                        // then seven decoded parts.
                        _tmpRepository =
                            SdkCounter(_tmpId,_tmpCounterType,_tmpServiceId,_tmpLinkedTransportAid_1,_tmpCounterTypeAsDateAndNumberOfJourneys,_tmpCounterAsNumberOfJourneys,_tmpCounterTypeAsReverseNumberOfJourney,
                                _tmpCounterTypeAsValidityStartDate,_tmpCounterTypeAsDateAndNumberOfDays,_tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys,
                                _tmpCounterTypeAsValidityStartTimeAndNumberOfDays)
                    }
                    // The entry's three parts are set independently, so a contract found here may
                    // come with no event, no counter, or neither.
                    _result = ContractEntry()
                    _result.preferences = _tmpPreferences
                    _result.session = _tmpSession
                    _result.repository = _tmpRepository
                } else {
                    // No contract has both this tariff id and this serial number.
                    _result = null
                }
                // The entry, or null, is the block's value and is returned by performBlocking.
                _result
            } finally {
                // Closes the statement on every path, including a JSON decode failure.
                statement.close()
            }
        }
    }

    /**
     * Returns one ContractEntry per joined row for the contracts whose contractSerialNumber equals
     * the argument. The parameter named linkedTransportAid is compared with that serial-number
     * column, not with contractLinkedTransportAid. For example, one contract with three matching
     * events and one counter gives three entries with the same contract and counter and a
     * different session each, and a contract with neither gives one entry with session and
     * repository null.
     */
    override fun getContractsWithEvents(linkedTransportAid: String): MutableList<ContractEntry> {
        // Uses the same joins as getFirstContract, with a WHERE on the serial number and no LIMIT.
        // The joins multiply rows, so two events and two counters for one contract give four rows,
        // every event paired with every counter.
        val _sql: String = """
        SELECT * FROM Contract LEFT OUTER JOIN EventData ON
        Contract.contractSerialNumber = EventData.eventDataLinkedTransportAid LEFT OUTER JOIN SDKCounter ON
        Contract.contractSerialNumber = SDKCounter.linkedTransportAid
        WHERE Contract.contractSerialNumber = ?
    """.trimIndent()
        // Hands the SQL and the value to contractEntries, which binds the value to the single ?
        // and maps every row.
        return contractEntries(_sql, linkedTransportAid)
    }

    /**
     * The contracts of the card [linkedTransportAid] that hold a ticket (a validity start), newest sale first, each
     * with its own counter (cont_counterId) and its slot's event (contractPointer = contractId): the first commit's
     * query of this lookup (the merged dispatcher app.ui.dispatch.ActionDispatcher, kind 18), read as the rows above.
     */
    override fun getEventDataByLinkedTransportAid(linkedTransportAid: String): MutableList<ContractEntry> =
        contractEntries("SELECT  Contract.*, SDKCounter.* ,EventData.* FROM  Contract INNER JOIN SDKCounter ON  Contract.cont_counterId = SDKCounter.count_counterId LEFT JOIN EventData ON EventData.contractPointer = Contract.contractId  WHERE Contract.contractLinkedTransportAid = ? AND Contract.contractValidityStartDate != ''  ORDER BY Contract.contractValidityInfoSaleDate DESC", linkedTransportAid)

    /**
     * Runs SQL that takes one text parameter and returns the columns of Contract, SDKCounter and
     * EventData, building one ContractEntry per row. Every column is found by name, so the order
     * in which the caller's SELECT lists the tables does not matter, and both SELECT * and
     * Contract.*, SDKCounter.*, EventData.* work. A query lacking any of the 71 names throws
     * IllegalArgumentException from getColumnIndexOrThrow before any row is read.
     */
    private fun contractEntries(_sql: String, linkedTransportAid: String): MutableList<ContractEntry> {
        // Read-only connection with no transaction, for either caller.
        return performBlocking(__db, true, false) { _connection ->
            val statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Only index 1 is bound. SQL with a second ? would leave it unbound, and SQLite
                // treats an unbound parameter as NULL.
                val _argIndex: Int = 1
                // The value is bound as text, so the caller's SQL must compare it with a text
                // column; both callers compare it with a Contract column.
                statement.bindText(_argIndex, linkedTransportAid)
                // Contract indices come first. The lookup depends on names such as cont_counterId
                // differing from the counter's count_counterId.
                val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(statement, "articleId")
                val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(statement, "contractId")
                val _cursorIndexOfContCounterId: Int = getColumnIndexOrThrow(statement, "cont_counterId")
                val _cursorIndexOfContractSerialNumber: Int = getColumnIndexOrThrow(statement, "contractSerialNumber")
                val _cursorIndexOfContractPriority: Int = getColumnIndexOrThrow(statement, "contractPriority")
                val _cursorIndexOfContractVersionNumber: Int = getColumnIndexOrThrow(statement, "contractVersionNumber")
                val _cursorIndexOfContServiceId: Int = getColumnIndexOrThrow(statement, "cont_serviceId")
                val _cursorIndexOfContractValidityStartDate: Int = getColumnIndexOrThrow(statement, "contractValidityStartDate")
                val _cursorIndexOfContractValidityEndDate: Int = getColumnIndexOrThrow(statement, "contractValidityEndDate")
                val _cursorIndexOfContractTariffId: Int = getColumnIndexOrThrow(statement, "contractTariffId")
                val _cursorIndexOfContractTariffIsMultiOperator: Int = getColumnIndexOrThrow(statement, "contractTariffIsMultiOperator")
                val _cursorIndexOfContractTariffCounterType: Int = getColumnIndexOrThrow(statement, "contractTariffCounterType")
                val _cursorIndexOfContractTariffProvider: Int = getColumnIndexOrThrow(statement, "contractTariffProvider")
                val _cursorIndexOfContractVehicleClassAllowed: Int = getColumnIndexOrThrow(statement, "contractVehicleClassAllowed")
                val _cursorIndexOfContractSaleSamId: Int = getColumnIndexOrThrow(statement, "contractSaleSamId")
                val _cursorIndexOfContractSaleSamCount: Int = getColumnIndexOrThrow(statement, "contractSaleSamCount")
                val _cursorIndexOfContractJourneyInterchanges: Int = getColumnIndexOrThrow(statement, "contractJourneyInterchanges")
                val _cursorIndexOfContractStatus: Int = getColumnIndexOrThrow(statement, "contractStatus")
                val _cursorIndexOfContractValidityInfoRestrictTime: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictTime")
                val _cursorIndexOfContractValidityInfoRestrictCode: Int = getColumnIndexOrThrow(statement, "contractValidityInfoRestrictCode")
                val _cursorIndexOfContractValidityInfoSaleDate: Int = getColumnIndexOrThrow(statement, "contractValidityInfoSaleDate")
                val _cursorIndexOfContractValidityInfoDurationType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationType")
                val _cursorIndexOfContractValidityInfoDurationValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoDurationValue")
                val _cursorIndexOfContractValidityInfoPeriodJourneysType: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysType")
                val _cursorIndexOfContractValidityInfoPeriodJourneysValue: Int = getColumnIndexOrThrow(statement, "contractValidityInfoPeriodJourneysValue")
                val _cursorIndexOfContractPriceAmount: Int = getColumnIndexOrThrow(statement, "contractPriceAmount")
                val _cursorIndexOfContractPassengersMax: Int = getColumnIndexOrThrow(statement, "contractPassengersMax")
                val _cursorIndexOfContractLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "contractLinkedTransportAid")
                // Counter indices come before event indices here, the reverse of the single-row
                // lookups. Since each index is found by name, this order does not change how rows
                // are read.
                val _cursorIndexOfCounterId: Int = getColumnIndexOrThrow(statement, "count_counterId")
                val _cursorIndexOfCounterType: Int = getColumnIndexOrThrow(statement, "counterType")
                val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(statement, "count_serviceId")
                val _cursorIndexOfLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "linkedTransportAid")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfJourneys")
                val _cursorIndexOfCounterAsNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterAsNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsReverseNumberOfJourney: Int = getColumnIndexOrThrow(statement, "counterTypeAsReverseNumberOfJourney")
                val _cursorIndexOfCounterTypeAsValidityStartDate: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartDate")
                val _cursorIndexOfCounterTypeAsDateAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsDateAndNumberOfDays")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfJourneys")
                val _cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays: Int = getColumnIndexOrThrow(statement, "counterTypeAsValidityStartTimeAndNumberOfDays")
                // EventData indices follow. Whether they are NULL in a row depends on the caller's
                // join condition for EventData.
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(statement, "eventId")
                val _cursorIndexOfEventDServiceId: Int = getColumnIndexOrThrow(statement, "eventD_serviceId")
                val _cursorIndexOfEventDataLinkedTransportAid: Int = getColumnIndexOrThrow(statement, "eventDataLinkedTransportAid")
                val _cursorIndexOfContractPointer: Int = getColumnIndexOrThrow(statement, "contractPointer")
                val _cursorIndexOfEventVersionNumber: Int = getColumnIndexOrThrow(statement, "eventVersionNumber")
                val _cursorIndexOfEventDateStamp: Int = getColumnIndexOrThrow(statement, "eventDateStamp")
                val _cursorIndexOfEventTimeStamp: Int = getColumnIndexOrThrow(statement, "eventTimeStamp")
                val _cursorIndexOfEventNetworkId: Int = getColumnIndexOrThrow(statement, "eventNetworkId")
                val _cursorIndexOfEventServiceProvider: Int = getColumnIndexOrThrow(statement, "eventServiceProvider")
                val _cursorIndexOfEventCode: Int = getColumnIndexOrThrow(statement, "eventCode")
                val _cursorIndexOfEventTotalJourneys: Int = getColumnIndexOrThrow(statement, "eventTotalJourneys")
                val _cursorIndexOfEventLocationId: Int = getColumnIndexOrThrow(statement, "eventLocationId")
                val _cursorIndexOfEventRouteNumber: Int = getColumnIndexOrThrow(statement, "eventRouteNumber")
                val _cursorIndexOfEventJourneyRun: Int = getColumnIndexOrThrow(statement, "eventJourneyRun")
                val _cursorIndexOfEventDeviceId: Int = getColumnIndexOrThrow(statement, "eventDeviceId")
                val _cursorIndexOfEventDestination: Int = getColumnIndexOrThrow(statement, "eventDestination")
                val _cursorIndexOfEventInterchangePassengers: Int = getColumnIndexOrThrow(statement, "eventInterchangePassengers")
                val _cursorIndexOfEventPriceAmount: Int = getColumnIndexOrThrow(statement, "eventPriceAmount")
                val _cursorIndexOfEventDataFirstDateStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstDateStamp")
                val _cursorIndexOfEventDataFirstTimeStamp: Int = getColumnIndexOrThrow(statement, "eventDataFirstTimeStamp")
                val _cursorIndexOfEventDataFirstLocation: Int = getColumnIndexOrThrow(statement, "eventDataFirstLocation")
                val _cursorIndexOfEventTypeTransport: Int = getColumnIndexOrThrow(statement, "eventTypeTransport")
                val _cursorIndexOfEventTypeCircumstance: Int = getColumnIndexOrThrow(statement, "eventTypeCircumstance")
                val _cursorIndexOfContractProvider: Int = getColumnIndexOrThrow(statement, "contractProvider")
                val _cursorIndexOfCodeQRData: Int = getColumnIndexOrThrow(statement, "codeQRData")
                val _cursorIndexOfTariffId: Int = getColumnIndexOrThrow(statement, "tariffId")
                val _cursorIndexOfInspectionElements: Int = getColumnIndexOrThrow(statement, "inspectionElements")
                val _cursorIndexOfStibInspectionElements: Int = getColumnIndexOrThrow(statement, "stibInspectionElements")
                val _cursorIndexOfSncbInspectionElements: Int = getColumnIndexOrThrow(statement, "sncbInspectionElements")
                val _cursorIndexOfDelijnInspectionElements: Int = getColumnIndexOrThrow(statement, "delijnInspectionElements")
                val _cursorIndexOfValidationDataHistory: Int = getColumnIndexOrThrow(statement, "validationDataHistory")
                val _cursorIndexOfCounterStartReference: Int = getColumnIndexOrThrow(statement, "counterStartReference")
                // A new list is built on each call. No matching row gives an empty list, not null.
                val _result: MutableList<ContractEntry> = mutableListOf<ContractEntry>()
                // Each joined row becomes its own ContractEntry, so one contract can appear
                // several times, once for each event-and-counter combination the joins produce.
                while (statement.step()) {
                    val _item: ContractEntry
                    // _isNull is true only when all 28 Contract columns are NULL. Both callers
                    // filter with = ? on a Contract column, and a row that passes such a test has
                    // that column non-NULL, so for their queries preferences is built on every
                    // row.
                    val _tmpPreferences: Contract?
                    val _isNull: Boolean = statement.isNull(_cursorIndexOfArticleId) &&
                            statement.isNull(_cursorIndexOfContractId) &&
                            statement.isNull(_cursorIndexOfContCounterId) &&
                            statement.isNull(_cursorIndexOfContractSerialNumber) &&
                            statement.isNull(_cursorIndexOfContractPriority) &&
                            statement.isNull(_cursorIndexOfContractVersionNumber) &&
                            statement.isNull(_cursorIndexOfContServiceId) &&
                            statement.isNull(_cursorIndexOfContractValidityStartDate) &&
                            statement.isNull(_cursorIndexOfContractValidityEndDate) &&
                            statement.isNull(_cursorIndexOfContractTariffId) &&
                            statement.isNull(_cursorIndexOfContractTariffIsMultiOperator) &&
                            statement.isNull(_cursorIndexOfContractTariffCounterType) &&
                            statement.isNull(_cursorIndexOfContractTariffProvider) &&
                            statement.isNull(_cursorIndexOfContractVehicleClassAllowed) &&
                            statement.isNull(_cursorIndexOfContractSaleSamId) &&
                            statement.isNull(_cursorIndexOfContractSaleSamCount) &&
                            statement.isNull(_cursorIndexOfContractJourneyInterchanges) &&
                            statement.isNull(_cursorIndexOfContractStatus) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoSaleDate) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoDurationValue) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysType) &&
                            statement.isNull(_cursorIndexOfContractValidityInfoPeriodJourneysValue) &&
                            statement.isNull(_cursorIndexOfContractPriceAmount) &&
                            statement.isNull(_cursorIndexOfContractPassengersMax) &&
                            statement.isNull(_cursorIndexOfContractLinkedTransportAid)
                    // Given both callers' WHERE clauses, this branch is not taken for rows they
                    // return.
                    if (_isNull) {
                        _tmpPreferences = null
                    } else {
                        // Contract values are read in the same order as in the single-row lookups,
                        // with only the two restriction texts checked for NULL.
                        val _tmpArticleId: Int
                        _tmpArticleId = statement.getInt(_cursorIndexOfArticleId)
                        val _tmpPreferencesContractId: Int
                        _tmpPreferencesContractId = statement.getInt(_cursorIndexOfContractId)
                        val _tmpContCounterId: Int
                        _tmpContCounterId = statement.getInt(_cursorIndexOfContCounterId)
                        val _tmpPreferencesContractSerialNumber: String
                        _tmpPreferencesContractSerialNumber = statement.getText(_cursorIndexOfContractSerialNumber)
                        val _tmpPreferencesContractPriority: Int
                        _tmpPreferencesContractPriority = statement.getInt(_cursorIndexOfContractPriority)
                        val _tmpPreferencesContractVersionNumber: Int
                        _tmpPreferencesContractVersionNumber = statement.getInt(_cursorIndexOfContractVersionNumber)
                        val _tmpContServiceId: Int
                        _tmpContServiceId = statement.getInt(_cursorIndexOfContServiceId)
                        val _tmpPreferencesContractValidityStartDate: String
                        _tmpPreferencesContractValidityStartDate = statement.getText(_cursorIndexOfContractValidityStartDate)
                        val _tmpPreferencesContractValidityEndDate: String
                        _tmpPreferencesContractValidityEndDate = statement.getText(_cursorIndexOfContractValidityEndDate)
                        val _tmpTariffId: String
                        _tmpTariffId = statement.getText(_cursorIndexOfContractTariffId)
                        // The stored integer becomes the multi-operator flag: 0 gives false, and
                        // every other value gives true.
                        val _tmpIsMultiOperator: Boolean
                        val _tmp: Int
                        _tmp = statement.getInt(_cursorIndexOfContractTariffIsMultiOperator)
                        _tmpIsMultiOperator = _tmp != 0
                        val _tmpTariffCounterType: Int
                        _tmpTariffCounterType = statement.getInt(_cursorIndexOfContractTariffCounterType)
                        val _tmpTariffProvider: Int
                        _tmpTariffProvider = statement.getInt(_cursorIndexOfContractTariffProvider)
                        val _tmpVehicleClassAllowed: String
                        _tmpVehicleClassAllowed = statement.getText(_cursorIndexOfContractVehicleClassAllowed)
                        val _tmpPreferencesContractSaleSamId: String
                        _tmpPreferencesContractSaleSamId = statement.getText(_cursorIndexOfContractSaleSamId)
                        val _tmpSaleSamCount: String
                        _tmpSaleSamCount = statement.getText(_cursorIndexOfContractSaleSamCount)
                        val _tmpPreferencesContractJourneyInterchanges: Int
                        _tmpPreferencesContractJourneyInterchanges = statement.getInt(_cursorIndexOfContractJourneyInterchanges)
                        val _tmpPreferencesContractStatus: Int
                        _tmpPreferencesContractStatus = statement.getInt(_cursorIndexOfContractStatus)
                        val _tmpPreferencesContractValidityInfoRestrictTime: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictTime)) {
                            _tmpPreferencesContractValidityInfoRestrictTime = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictTime = statement.getText(_cursorIndexOfContractValidityInfoRestrictTime)
                        }
                        val _tmpPreferencesContractValidityInfoRestrictCode: String?
                        if (statement.isNull(_cursorIndexOfContractValidityInfoRestrictCode)) {
                            _tmpPreferencesContractValidityInfoRestrictCode = null
                        } else {
                            _tmpPreferencesContractValidityInfoRestrictCode = statement.getText(_cursorIndexOfContractValidityInfoRestrictCode)
                        }
                        val _tmpContractValidityInfoSaleDate: String
                        _tmpContractValidityInfoSaleDate = statement.getText(_cursorIndexOfContractValidityInfoSaleDate)
                        val _tmpDurationType: Int
                        _tmpDurationType = statement.getInt(_cursorIndexOfContractValidityInfoDurationType)
                        val _tmpDurationValue: Int
                        _tmpDurationValue = statement.getInt(_cursorIndexOfContractValidityInfoDurationValue)
                        val _tmpPeriodJourneysType: Int
                        _tmpPeriodJourneysType = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysType)
                        val _tmpPeriodJourneysValue: Int
                        _tmpPeriodJourneysValue = statement.getInt(_cursorIndexOfContractValidityInfoPeriodJourneysValue)
                        val _tmpPriceAmountConverted: Int
                        _tmpPriceAmountConverted = statement.getInt(_cursorIndexOfContractPriceAmount)
                        val _tmpPassengersMaxCount: Int
                        _tmpPassengersMaxCount = statement.getInt(_cursorIndexOfContractPassengersMax)
                        val _tmpLinkedTransportAid: String
                        _tmpLinkedTransportAid = statement.getText(_cursorIndexOfContractLinkedTransportAid)
                        // The 28 positional arguments must stay in the order of the Contract
                        // constructor.
                        _tmpPreferences =
                            Contract(_tmpArticleId,_tmpPreferencesContractId,_tmpContCounterId,_tmpPreferencesContractSerialNumber,_tmpPreferencesContractPriority,
                                _tmpPreferencesContractVersionNumber,_tmpContServiceId,_tmpPreferencesContractValidityStartDate,_tmpPreferencesContractValidityEndDate,
                                _tmpTariffId,_tmpIsMultiOperator,_tmpTariffCounterType,_tmpTariffProvider,_tmpVehicleClassAllowed,_tmpPreferencesContractSaleSamId,
                                _tmpSaleSamCount,_tmpPreferencesContractJourneyInterchanges,_tmpPreferencesContractStatus,_tmpPreferencesContractValidityInfoRestrictTime,
                                _tmpPreferencesContractValidityInfoRestrictCode,_tmpContractValidityInfoSaleDate,_tmpDurationType,_tmpDurationValue,_tmpPeriodJourneysType,
                                _tmpPeriodJourneysValue,_tmpPriceAmountConverted,_tmpPassengersMaxCount,_tmpLinkedTransportAid)
                    }
                    // For getEventDataByLinkedTransportAid, the counter comes from an INNER JOIN
                    // on cont_counterId = count_counterId. A row survives that join only with a
                    // non-NULL count_counterId, so this check is false and repository is built on
                    // every row. For getContractsWithEvents, the join is a left join on the serial
                    // number, and repository can be null.
                    val _tmpRepository: SdkCounter?
                    val _isNull_1: Boolean = statement.isNull(_cursorIndexOfCounterId) &&
                            statement.isNull(_cursorIndexOfCounterType) &&
                            statement.isNull(_cursorIndexOfServiceId) &&
                            statement.isNull(_cursorIndexOfLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys) &&
                            statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                    // Reached with true only through a left join that found no counter row.
                    if (_isNull_1) {
                        _tmpRepository = null
                    } else {
                        // The four counter scalars are read without null checks once the counter
                        // part exists.
                        val _tmpId: Int
                        _tmpId = statement.getInt(_cursorIndexOfCounterId)
                        val _tmpCounterType: Int
                        _tmpCounterType = statement.getInt(_cursorIndexOfCounterType)
                        val _tmpServiceId: Int
                        _tmpServiceId = statement.getInt(_cursorIndexOfServiceId)
                        val _tmpLinkedTransportAid_1: String
                        _tmpLinkedTransportAid_1 = statement.getText(_cursorIndexOfLinkedTransportAid)
                        val _tmpCounterTypeAsDateAndNumberOfJourneys: CounterDateAndJourneys?
                        val _tmp_1: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfJourneys)
                        }
                        val _result_1: CounterDateAndJourneys?
                        if (_tmp_1 == null) {
                            _result_1 = null
                        } else {
                            // This Gson decode throws on invalid JSON and stops the whole list,
                            // not just this entry.
                            _result_1 = Gson().fromJson(_tmp_1, CounterDateAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfJourneys = _result_1
                        val _tmpCounterAsNumberOfJourneys: CounterJourneys?
                        val _tmp_2: String?
                        if (statement.isNull(_cursorIndexOfCounterAsNumberOfJourneys)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getText(_cursorIndexOfCounterAsNumberOfJourneys)
                        }
                        val _result_2: CounterJourneys?
                        if (_tmp_2 == null) {
                            _result_2 = null
                        } else {
                            // The counter-journeys JSON is decoded whenever its cell is non-NULL,
                            // whatever counterType says.
                            _result_2 = Gson().fromJson(_tmp_2, CounterJourneys::class.java)
                        }
                        _tmpCounterAsNumberOfJourneys = _result_2
                        val _tmpCounterTypeAsReverseNumberOfJourney: CounterReverse?
                        val _tmp_3: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_cursorIndexOfCounterTypeAsReverseNumberOfJourney)
                        }
                        val _result_3: CounterReverse?
                        if (_tmp_3 == null) {
                            _result_3 = null
                        } else {
                            // The reverse-journey JSON follows the same rule; a NULL cell leaves
                            // the field null.
                            _result_3 = Gson().fromJson(_tmp_3, CounterReverse::class.java)
                        }
                        _tmpCounterTypeAsReverseNumberOfJourney = _result_3
                        val _tmpCounterTypeAsValidityStartDate: CounterValidityStart?
                        val _tmp_4: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartDate)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartDate)
                        }
                        val _result_4: CounterValidityStart?
                        if (_tmp_4 == null) {
                            _result_4 = null
                        } else {
                            // Validity-start JSON is decoded from the counter row only, never from
                            // the contract's validity columns.
                            _result_4 = Gson().fromJson(_tmp_4, CounterValidityStart::class.java)
                        }
                        _tmpCounterTypeAsValidityStartDate = _result_4
                        val _tmpCounterTypeAsDateAndNumberOfDays: CounterSeason?
                        val _tmp_5: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_cursorIndexOfCounterTypeAsDateAndNumberOfDays)
                        }
                        val _result_5: CounterSeason?
                        if (_tmp_5 == null) {
                            _result_5 = null
                        } else {
                            // The days column is decoded into CounterSeason, as in the single-row
                            // lookups.
                            _result_5 = Gson().fromJson(_tmp_5, CounterSeason::class.java)
                        }
                        _tmpCounterTypeAsDateAndNumberOfDays = _result_5
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys: CounterValidityStartTimeAndJourneys?
                        val _tmp_6: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfJourneys)
                        }
                        val _result_6: CounterValidityStartTimeAndJourneys?
                        if (_tmp_6 == null) {
                            _result_6 = null
                        } else {
                            // Start-time-and-journeys JSON: NULL gives null, and text is decoded.
                            _result_6 = Gson().fromJson(_tmp_6, CounterValidityStartTimeAndJourneys::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys = _result_6
                        val _tmpCounterTypeAsValidityStartTimeAndNumberOfDays: CounterValidityStartTimeAndDays?
                        val _tmp_7: String?
                        if (statement.isNull(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = statement.getText(_cursorIndexOfCounterTypeAsValidityStartTimeAndNumberOfDays)
                        }
                        val _result_7: CounterValidityStartTimeAndDays?
                        if (_tmp_7 == null) {
                            _result_7 = null
                        } else {
                            // This is the last of the seven JSON columns for this row's counter.
                            _result_7 = Gson().fromJson(_tmp_7, CounterValidityStartTimeAndDays::class.java)
                        }
                        _tmpCounterTypeAsValidityStartTimeAndNumberOfDays = _result_7
                        // Four scalars, then seven decoded parts, in lookup order.
                        _tmpRepository =
                            SdkCounter(_tmpId,_tmpCounterType,_tmpServiceId,_tmpLinkedTransportAid_1,_tmpCounterTypeAsDateAndNumberOfJourneys,_tmpCounterAsNumberOfJourneys,_tmpCounterTypeAsReverseNumberOfJourney,
                                _tmpCounterTypeAsValidityStartDate,_tmpCounterTypeAsDateAndNumberOfDays,_tmpCounterTypeAsValidityStartTimeAndNumberOfJourneys,
                                _tmpCounterTypeAsValidityStartTimeAndNumberOfDays)
                    }
                    // Which event fills session depends on the caller's join:
                    // getContractsWithEvents matches eventDataLinkedTransportAid against
                    // contractSerialNumber, while getEventDataByLinkedTransportAid matches
                    // contractPointer against contractId. Either way, a contract with no matching
                    // event gets all 32 EventData columns NULL and a null session.
                    val _tmpSession: ValidationEvent?
                    val _isNull_2: Boolean = statement.isNull(_cursorIndexOfEventId) &&
                            statement.isNull(_cursorIndexOfEventDServiceId) &&
                            statement.isNull(_cursorIndexOfEventDataLinkedTransportAid) &&
                            statement.isNull(_cursorIndexOfContractPointer) &&
                            statement.isNull(_cursorIndexOfEventVersionNumber) &&
                            statement.isNull(_cursorIndexOfEventDateStamp) &&
                            statement.isNull(_cursorIndexOfEventTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventNetworkId) &&
                            statement.isNull(_cursorIndexOfEventServiceProvider) &&
                            statement.isNull(_cursorIndexOfEventCode) &&
                            statement.isNull(_cursorIndexOfEventTotalJourneys) &&
                            statement.isNull(_cursorIndexOfEventLocationId) &&
                            statement.isNull(_cursorIndexOfEventRouteNumber) &&
                            statement.isNull(_cursorIndexOfEventJourneyRun) &&
                            statement.isNull(_cursorIndexOfEventDeviceId) &&
                            statement.isNull(_cursorIndexOfEventDestination) &&
                            statement.isNull(_cursorIndexOfEventInterchangePassengers) &&
                            statement.isNull(_cursorIndexOfEventPriceAmount) &&
                            statement.isNull(_cursorIndexOfEventDataFirstDateStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstTimeStamp) &&
                            statement.isNull(_cursorIndexOfEventDataFirstLocation) &&
                            statement.isNull(_cursorIndexOfEventTypeTransport) &&
                            statement.isNull(_cursorIndexOfEventTypeCircumstance) &&
                            statement.isNull(_cursorIndexOfContractProvider) &&
                            statement.isNull(_cursorIndexOfCodeQRData) &&
                            statement.isNull(_cursorIndexOfTariffId) &&
                            statement.isNull(_cursorIndexOfInspectionElements) &&
                            statement.isNull(_cursorIndexOfStibInspectionElements) &&
                            statement.isNull(_cursorIndexOfSncbInspectionElements) &&
                            statement.isNull(_cursorIndexOfDelijnInspectionElements) &&
                            statement.isNull(_cursorIndexOfValidationDataHistory) &&
                            statement.isNull(_cursorIndexOfCounterStartReference)
                    // True when the caller's left join found no event for this contract.
                    if (_isNull_2) {
                        _tmpSession = null
                    } else {
                        // The event values are read as in getEventData, against the indices found
                        // by name above.
                        val _tmpEventId: Int
                        _tmpEventId = statement.getInt(_cursorIndexOfEventId)
                        val _tmpEventData_serviceId: Int
                        _tmpEventData_serviceId = statement.getInt(_cursorIndexOfEventDServiceId)
                        val _tmpEventDataLinkedTransportAid: String
                        _tmpEventDataLinkedTransportAid = statement.getText(_cursorIndexOfEventDataLinkedTransportAid)
                        val _tmpContractPointer: Int
                        _tmpContractPointer = statement.getInt(_cursorIndexOfContractPointer)
                        val _tmpEventVersionNumber: Int
                        _tmpEventVersionNumber = statement.getInt(_cursorIndexOfEventVersionNumber)
                        val _tmpEventDateStamp: String
                        _tmpEventDateStamp = statement.getText(_cursorIndexOfEventDateStamp)
                        val _tmpEventTimeStamp: String
                        _tmpEventTimeStamp = statement.getText(_cursorIndexOfEventTimeStamp)
                        val _tmpEventNetworkId: Int
                        _tmpEventNetworkId = statement.getInt(_cursorIndexOfEventNetworkId)
                        val _tmpEventServiceProvider: Int
                        _tmpEventServiceProvider = statement.getInt(_cursorIndexOfEventServiceProvider)
                        val _tmpEventCode: Int
                        _tmpEventCode = statement.getInt(_cursorIndexOfEventCode)
                        val _tmpEventTotalJourneys: Int
                        _tmpEventTotalJourneys = statement.getInt(_cursorIndexOfEventTotalJourneys)
                        val _tmpEventLocationId: String
                        _tmpEventLocationId = statement.getText(_cursorIndexOfEventLocationId)
                        val _tmpEventRouteNumber: String
                        _tmpEventRouteNumber = statement.getText(_cursorIndexOfEventRouteNumber)
                        val _tmpEventJourneyRun: String
                        _tmpEventJourneyRun = statement.getText(_cursorIndexOfEventJourneyRun)
                        val _tmpEventDeviceId: String
                        _tmpEventDeviceId = statement.getText(_cursorIndexOfEventDeviceId)
                        val _tmpEventDestination: String
                        _tmpEventDestination = statement.getText(_cursorIndexOfEventDestination)
                        val _tmpEventInterchangePassengers: Int?
                        if (statement.isNull(_cursorIndexOfEventInterchangePassengers)) {
                            _tmpEventInterchangePassengers = null
                        } else {
                            _tmpEventInterchangePassengers = statement.getInt(_cursorIndexOfEventInterchangePassengers)
                        }
                        val _tmpEventPriceAmount: Int?
                        if (statement.isNull(_cursorIndexOfEventPriceAmount)) {
                            _tmpEventPriceAmount = null
                        } else {
                            _tmpEventPriceAmount = statement.getInt(_cursorIndexOfEventPriceAmount)
                        }
                        val _tmpEventDataFirstDateStamp: String
                        _tmpEventDataFirstDateStamp = statement.getText(_cursorIndexOfEventDataFirstDateStamp)
                        val _tmpEventDataFirstTimeStamp: String
                        _tmpEventDataFirstTimeStamp = statement.getText(_cursorIndexOfEventDataFirstTimeStamp)
                        val _tmpEventDataFirstLocation: String
                        _tmpEventDataFirstLocation = statement.getText(_cursorIndexOfEventDataFirstLocation)
                        val _tmpEventTypeTransport: String
                        _tmpEventTypeTransport = statement.getText(_cursorIndexOfEventTypeTransport)
                        val _tmpEventTypeCircumstance: Int
                        _tmpEventTypeCircumstance = statement.getInt(_cursorIndexOfEventTypeCircumstance)
                        val _tmpContractProvider: String
                        _tmpContractProvider = statement.getText(_cursorIndexOfContractProvider)
                        val _tmpCodeQRData: String
                        _tmpCodeQRData = statement.getText(_cursorIndexOfCodeQRData)
                        // _tmpTariffId_1 holds EventData.tariffId here. The contract's tariff went
                        // into _tmpTariffId inside the Contract block.
                        val _tmpTariffId_1: String
                        _tmpTariffId_1 = statement.getText(_cursorIndexOfTariffId)
                        // _tmp_8 carries the inspectionElements text. Its number only follows the
                        // seven counter temporaries, _tmp_1 to _tmp_7, used earlier for this row.
                        val _tmp_8: String
                        _tmp_8 = statement.getText(_cursorIndexOfInspectionElements)
                        // The cast checks only for a Map. An exception from toMap ends the whole
                        // list read.
                        val _tmpInspectionElements: MutableMap<String, String>?
                        _tmpInspectionElements = converters.toMap(_tmp_8) as MutableMap<String, String>
                        val _tmpStibInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfStibInspectionElements)) {
                            _tmpStibInspectionElements = null
                        } else {
                            _tmpStibInspectionElements = statement.getText(_cursorIndexOfStibInspectionElements)
                        }
                        val _tmpSncbInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfSncbInspectionElements)) {
                            _tmpSncbInspectionElements = null
                        } else {
                            _tmpSncbInspectionElements = statement.getText(_cursorIndexOfSncbInspectionElements)
                        }
                        val _tmpDelijnInspectionElements: String?
                        if (statement.isNull(_cursorIndexOfDelijnInspectionElements)) {
                            _tmpDelijnInspectionElements = null
                        } else {
                            _tmpDelijnInspectionElements = statement.getText(_cursorIndexOfDelijnInspectionElements)
                        }
                        val _tmpValidationDataHistory: String?
                        if (statement.isNull(_cursorIndexOfValidationDataHistory)) {
                            _tmpValidationDataHistory = null
                        } else {
                            _tmpValidationDataHistory = statement.getText(_cursorIndexOfValidationDataHistory)
                        }
                        val _tmpCounterStartReference: Int?
                        if (statement.isNull(_cursorIndexOfCounterStartReference)) {
                            _tmpCounterStartReference = null
                        } else {
                            _tmpCounterStartReference = statement.getInt(_cursorIndexOfCounterStartReference)
                        }
                        // This is the fifth copy of the 32-argument ValidationEvent construction;
                        // keep it aligned with the others.
                        _tmpSession =
                            ValidationEvent(_tmpEventId,_tmpEventData_serviceId,_tmpEventDataLinkedTransportAid,_tmpContractPointer,_tmpEventVersionNumber,_tmpEventDateStamp,
                                _tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventServiceProvider,_tmpEventCode,_tmpEventTotalJourneys,_tmpEventLocationId,_tmpEventRouteNumber,
                                _tmpEventJourneyRun,_tmpEventDeviceId,_tmpEventDestination,_tmpEventInterchangePassengers,_tmpEventPriceAmount,_tmpEventDataFirstDateStamp,
                                _tmpEventDataFirstTimeStamp,_tmpEventDataFirstLocation,_tmpEventTypeTransport,_tmpEventTypeCircumstance,_tmpContractProvider,_tmpCodeQRData,
                                _tmpTariffId_1,_tmpInspectionElements,_tmpStibInspectionElements,_tmpSncbInspectionElements,_tmpDelijnInspectionElements,
                                _tmpValidationDataHistory,_tmpCounterStartReference)
                    }
                    // The properties are set in a different order than in the single-row lookups.
                    // The order has no effect, because every value was read before the entry is
                    // created.
                    _item = ContractEntry()
                    _item.preferences = _tmpPreferences
                    _item.repository = _tmpRepository
                    _item.session = _tmpSession
                    // Entries are appended in step order. For getEventDataByLinkedTransportAid,
                    // that is newest sale date first, as its ORDER BY sorts.
                    _result.add(_item)
                }
                // The list is the block's value and is returned through performBlocking.
                _result
            } finally {
                // Closes the statement whether the loop finished or a row failed to read.
                statement.close()
            }
        }
    }

    companion object
}
