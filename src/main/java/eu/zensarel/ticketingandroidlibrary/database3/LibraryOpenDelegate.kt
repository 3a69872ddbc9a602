/*
 * Describes a Room database of sixteen tables at schema version 16, and gives Room the SQL and
 * checks it runs while opening the file. Room calls createAllTables on a new file and then
 * onCreate. On a version change it calls onPreMigrate, runs the migrations, validates the schema
 * and calls onPostMigrate. It calls dropAllTables when it rebuilds the schema destructively.
 * onValidateSchema rebuilds the expected shape of every table and compares it with what the
 * connection reports. The DDL strings, the validation maps and the identity hash all describe one
 * schema and must be changed together.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.RoomOpenDelegate
import eu.zensarel.ticketingandroidlibrary.shared.room.LibraryDatabase_Impl
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * Hands Room the schema version 16, an identity hash and a legacy identity hash. Room stores the
 * version as the file's user version. It compares the hash with the value saved in
 * room_master_table and accepts either of the two. The first string must therefore equal the
 * literal that createAllTables writes, or an unchanged file looks like a different schema. In the
 * shown code the database property is used only from onOpen.
 */
class LibraryOpenDelegate(val database: LibraryDatabase_Impl) :
	RoomOpenDelegate(
			16,
			"9a3e2a77c2a2c2da4a54b3205aa629fb",
			"2d0c500c587a99cab4de45e9189d2a9a"
		) {
	/**
	 * Runs one CREATE TABLE IF NOT EXISTS per entity, then records the identity hash. Each
	 * statement skips a table that already exists, so a file holding an older table of the same
	 * name keeps that older shape; onValidateSchema is what detects the difference. Column names,
	 * declared types and NOT NULL flags here must match the TableInfo.Column entries in
	 * onValidateSchema, or a freshly created file fails its own validation.
	 */
	override fun createAllTables(connection: SQLiteConnection) {
		// Contract rows are keyed by contractId alone, so articleId, cont_counterId and
		// cont_serviceId may repeat across rows. The two contractValidityInfoRestrict columns are
		// the only ones without NOT NULL. This matches the false notNull flags given to them in
		// the validation map.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `Contract` (`articleId` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `cont_counterId` INTEGER NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractPriority` INTEGER NOT NULL, `contractVersionNumber` INTEGER NOT NULL, `cont_serviceId` INTEGER NOT NULL, `contractValidityStartDate` TEXT NOT NULL, `contractValidityEndDate` TEXT NOT NULL, `contractTariffId` TEXT NOT NULL, `contractTariffIsMultiOperator` INTEGER NOT NULL, `contractTariffCounterType` INTEGER NOT NULL, `contractTariffProvider` INTEGER NOT NULL, `contractVehicleClassAllowed` TEXT NOT NULL, `contractSaleSamId` TEXT NOT NULL, `contractSaleSamCount` TEXT NOT NULL, `contractJourneyInterchanges` INTEGER NOT NULL, `contractStatus` INTEGER NOT NULL, `contractValidityInfoRestrictTime` TEXT, `contractValidityInfoRestrictCode` TEXT, `contractValidityInfoSaleDate` TEXT NOT NULL, `contractValidityInfoDurationType` INTEGER NOT NULL, `contractValidityInfoDurationValue` INTEGER NOT NULL, `contractValidityInfoPeriodJourneysType` INTEGER NOT NULL, `contractValidityInfoPeriodJourneysValue` INTEGER NOT NULL, `contractPriceAmount` INTEGER NOT NULL, `contractPassengersMax` INTEGER NOT NULL, `contractLinkedTransportAid` TEXT NOT NULL, PRIMARY KEY(`contractId`))")
		// Counters are keyed by count_counterId. The id, counterType, count_serviceId and
		// linkedTransportAid are required. The seven TEXT columns after linkedTransportAid all
		// accept null, so any combination of them may be empty for a row.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKCounter` (`count_counterId` INTEGER NOT NULL, `counterType` INTEGER NOT NULL, `count_serviceId` INTEGER NOT NULL, `linkedTransportAid` TEXT NOT NULL, `counterTypeAsDateAndNumberOfJourneys` TEXT, `counterAsNumberOfJourneys` TEXT, `counterTypeAsReverseNumberOfJourney` TEXT, `counterTypeAsValidityStartDate` TEXT, `counterTypeAsDateAndNumberOfDays` TEXT, `counterTypeAsValidityStartTimeAndNumberOfJourneys` TEXT, `counterTypeAsValidityStartTimeAndNumberOfDays` TEXT, PRIMARY KEY(`count_counterId`))")
		// Event rows are keyed by eventId. Seven of the 32 columns accept null:
		// eventInterchangePassengers, eventPriceAmount, the stib, sncb and delijn inspection
		// element columns, validationDataHistory and counterStartReference. A null written to any
		// other column violates its NOT NULL constraint and the insert fails.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `EventData` (`eventId` INTEGER NOT NULL, `eventD_serviceId` INTEGER NOT NULL, `eventDataLinkedTransportAid` TEXT NOT NULL, `contractPointer` INTEGER NOT NULL, `eventVersionNumber` INTEGER NOT NULL, `eventDateStamp` TEXT NOT NULL, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` INTEGER NOT NULL, `eventServiceProvider` INTEGER NOT NULL, `eventCode` INTEGER NOT NULL, `eventTotalJourneys` INTEGER NOT NULL, `eventLocationId` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventDeviceId` TEXT NOT NULL, `eventDestination` TEXT NOT NULL, `eventInterchangePassengers` INTEGER, `eventPriceAmount` INTEGER, `eventDataFirstDateStamp` TEXT NOT NULL, `eventDataFirstTimeStamp` TEXT NOT NULL, `eventDataFirstLocation` TEXT NOT NULL, `eventTypeTransport` TEXT NOT NULL, `eventTypeCircumstance` INTEGER NOT NULL, `contractProvider` TEXT NOT NULL, `codeQRData` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `inspectionElements` TEXT NOT NULL, `stibInspectionElements` TEXT, `sncbInspectionElements` TEXT, `delijnInspectionElements` TEXT, `validationDataHistory` TEXT, `counterStartReference` INTEGER, PRIMARY KEY(`eventId`))")
		// Transport rows are keyed by the text AID, not by serviceId. Two rows may share a
		// serviceId, but a second row with an existing AID violates the primary key.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `Transport` (`serviceId` INTEGER NOT NULL, `AID` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `ICCFileId` TEXT NOT NULL, `IDFileId` TEXT NOT NULL, `status` INTEGER NOT NULL, `nbOfflineValidationMax` INTEGER NOT NULL, `antiPassbackDuration` INTEGER NOT NULL, `endOperationTime` TEXT NOT NULL, PRIMARY KEY(`AID`))")
		// Keyed by envId. The linked transport AID and serviceId are plain required columns
		// outside the key. Holder gender, language and company are required. The four env columns
		// after envId, and holderBirthDate, holderIdNumber, holderZipCode and holderProfileList,
		// accept null.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `EnvironmentAndHolder` (`envAndHolderLinkedTransportAid` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `envId` INTEGER NOT NULL, `envApplicationVersionNumber` INTEGER, `envNetworkId` TEXT, `envApplicationIssuerId` INTEGER, `envApplicationValidityEndDate` TEXT, `holderBirthDate` TEXT, `holderIdNumber` TEXT, `holderInfosGender` TEXT NOT NULL, `holderInfosLanguage` TEXT NOT NULL, `holderZipCode` TEXT, `holderInfosCompany` INTEGER NOT NULL, `holderProfileList` TEXT, PRIMARY KEY(`envId`))")
		// Tariffs are keyed by the text tariffId. SQLite has no boolean type, so columns such as
		// tariffIdIsMultiOperator, available, rebuildable, certificate and multiTraveler are held
		// as INTEGER. The articles and validationModes columns are required text. The authorized
		// and forbidden line and zone columns may be null.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKTariff` (`name` TEXT NOT NULL, `tariffPaperId` INTEGER, `tariffId` TEXT NOT NULL, `tariffIdIsMultiOperator` INTEGER NOT NULL, `tariffDescription` TEXT, `alert` TEXT, `duration` INTEGER NOT NULL, `displayPriority` INTEGER, `available` INTEGER NOT NULL, `rebuildable` INTEGER NOT NULL, `certificate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeLabel` TEXT, `authorizedLines` TEXT, `forbiddenLines` TEXT, `connectionDuration` INTEGER NOT NULL, `travelDuration` INTEGER NOT NULL, `usageDuration` INTEGER, `articles` TEXT NOT NULL, `multiTraveler` INTEGER NOT NULL, `contractTariffProvider` INTEGER NOT NULL, `authorizedZones` TEXT, `forbiddenZones` TEXT, `validationModes` TEXT NOT NULL, PRIMARY KEY(`tariffId`))")
		// Articles are keyed by the text articleCode. articleId is required but not part of the
		// key, so two rows may carry the same articleId under different codes. price is required.
		// currency, the two VAT columns, nbOfTicket and quantity may be null.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKArticle` (`articleId` INTEGER NOT NULL, `tariffId` INTEGER NOT NULL, `articleName` TEXT NOT NULL, `articleCode` TEXT NOT NULL, `startValidityDate` TEXT, `endValidityDate` TEXT, `price` INTEGER NOT NULL, `currency` TEXT, `vatAmount` INTEGER, `vatPercentage` INTEGER, `nbOfTicket` INTEGER, `quantity` INTEGER, PRIMARY KEY(`articleCode`))")
		// StartupInfo has the integer key startupInfoId and seven required text columns, so every
		// field must be supplied on insert.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `StartupInfo` (`startupInfoId` INTEGER NOT NULL, `modifications` TEXT NOT NULL, `chipType` TEXT NOT NULL, `applicationType` TEXT NOT NULL, `applicationSubType` TEXT NOT NULL, `softwareIssuer` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `softwareRevision` TEXT NOT NULL, PRIMARY KEY(`startupInfoId`))")
		// This is the only table whose key is declared inline as INTEGER PRIMARY KEY
		// AUTOINCREMENT. SQLite assigns id when the inserted value is null. AUTOINCREMENT stops
		// SQLite from reusing the ids of deleted rows, using sqlite_sequence to track the largest
		// id handed out. Several event fields that are INTEGER in EventData, for example eventCode
		// and eventTotalJourneys, are TEXT here. The last seven columns carry the same names as
		// the SDKDump columns, all nullable.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKValidation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validationDate` TEXT NOT NULL, `validationType` TEXT NOT NULL, `qrCodeData` TEXT NOT NULL, `counterCount` INTEGER NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractValidityStartDate` TEXT NOT NULL, `contractValidityEndDate` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `contractProvider` TEXT NOT NULL, `eventDateStamp` TEXT NOT NULL, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` TEXT NOT NULL, `eventCode` TEXT NOT NULL, `eventResult` TEXT NOT NULL, `eventServiceProvider` TEXT NOT NULL, `eventNotOkCounter` TEXT NOT NULL, `eventSerialNumber` TEXT, `eventDestination` TEXT NOT NULL, `eventLocationId` TEXT NOT NULL, `eventLocationGate` TEXT NOT NULL, `eventDevice` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventRouteVariant` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventVehicleId` TEXT NOT NULL, `eventLocationType` TEXT NOT NULL, `eventJourneyInterchanges` TEXT NOT NULL, `eventTotalJourneys` TEXT NOT NULL, `eventInterchangePassengers` TEXT, `eventJourneyDistance` TEXT NOT NULL, `eventPriceAmount` TEXT NOT NULL, `eventPriceUnit` TEXT NOT NULL, `eventContractPointer` TEXT NOT NULL, `eventAuthenticator` TEXT NOT NULL, `eventDataDateFirstStamp` TEXT NOT NULL, `eventDataTimeFirstStamp` TEXT NOT NULL, `eventDataFirstLocation` TEXT NOT NULL, `eventDataSimulation` TEXT NOT NULL, `eventDataRouteDirection` TEXT NOT NULL, `linkedTransportAid` TEXT NOT NULL, `counterBefore` INTEGER, `counterAfter` INTEGER, `contractPriceAmount` INTEGER, `contractValidityInfoSaleDate` TEXT NOT NULL, `applicationDumpReference` TEXT, `calypsoNumber` TEXT, `customerId` TEXT, `dumpDate` TEXT, `dumpType` INTEGER, `cardImage` TEXT, `contractList` TEXT)")
		// Dumps are keyed by applicationDumpReference. customerId is required here, even though
		// the column of the same name in SDKValidation accepts null.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKDump` (`applicationDumpReference` TEXT NOT NULL, `calypsoNumber` TEXT, `customerId` TEXT NOT NULL, `dumpDate` TEXT, `dumpType` INTEGER, `cardImage` TEXT, `contractList` TEXT, PRIMARY KEY(`applicationDumpReference`))")
		// File data rows use a text id as key. lid, fileUsage and fileDataIndex are required,
		// while efType and fileValue may be null.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `SDKFileData` (`id` TEXT NOT NULL, `lid` TEXT NOT NULL, `fileUsage` INTEGER NOT NULL, `fileDataIndex` INTEGER NOT NULL, `efType` TEXT, `fileValue` TEXT, PRIMARY KEY(`id`))")
		// Purchase history is keyed by the text transactionId, so there can be one row per
		// transaction. Every column is NOT NULL, including tariffs, which is held as text.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedHistory` (`transactionId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `purchaseDate` TEXT NOT NULL, `tariffs` TEXT NOT NULL, `authorizationNumber` TEXT NOT NULL, `amount` INTEGER NOT NULL, `paymentMethod` INTEGER NOT NULL, PRIMARY KEY(`transactionId`))")
		// Log entries use a text id as key. createdTimeStamp is INTEGER, so sorting on it compares
		// numbers rather than strings; for example 100 sorts after 99, where text would put "100"
		// first.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`id` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `createdTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
		// Keyed by its own text id rather than by transactionId. Several status rows may therefore
		// refer to the same transaction.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `TransactionStatusDbEntity` (`id` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `transactionState` INTEGER NOT NULL, PRIMARY KEY(`id`))")
		// The single key column has the declared type INTEGER, so SQLite makes it an alias of the
		// rowid. id is left nullable in the DDL, and inserting null makes SQLite assign the next
		// rowid instead of storing a null key.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `Zone` (`id` INTEGER, `label` TEXT, PRIMARY KEY(`id`))")
		// Uses the same rowid-alias key as Zone. zoneRelateds is the only required column and is
		// stored as text.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `AdjacentZone` (`id` INTEGER, `zoneRelateds` TEXT NOT NULL, PRIMARY KEY(`id`))")
		// Room's bookkeeping table. It is created alongside the entity tables but is not in
		// dropAllTables, so it survives a destructive rebuild.
		connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
		// Writes the identity hash into the fixed row with id 42. INSERT OR REPLACE overwrites
		// that row if it exists. Running createAllTables again, for example after dropAllTables,
		// therefore still leaves exactly one hash row, equal to the value passed to the
		// constructor.
		connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a3e2a77c2a2c2da4a54b3205aa629fb')")
	}

	/**
	 * Drops the same sixteen entity tables that createAllTables creates, and all their rows are
	 * lost. IF EXISTS turns each statement into a no-op for a missing table, so this also works on
	 * a partly built file. The schema declares no foreign keys, so the order of the drops does not
	 * matter. Room follows this with createAllTables when it rebuilds the schema.
	 */
	override fun dropAllTables(connection: SQLiteConnection) {
		connection.execSQL("DROP TABLE IF EXISTS `Contract`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKCounter`")
		connection.execSQL("DROP TABLE IF EXISTS `EventData`")
		connection.execSQL("DROP TABLE IF EXISTS `Transport`")
		connection.execSQL("DROP TABLE IF EXISTS `EnvironmentAndHolder`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKTariff`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKArticle`")
		connection.execSQL("DROP TABLE IF EXISTS `StartupInfo`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKValidation`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKDump`")
		connection.execSQL("DROP TABLE IF EXISTS `SDKFileData`")
		connection.execSQL("DROP TABLE IF EXISTS `PurchasedHistory`")
		connection.execSQL("DROP TABLE IF EXISTS `Log`")
		connection.execSQL("DROP TABLE IF EXISTS `TransactionStatusDbEntity`")
		connection.execSQL("DROP TABLE IF EXISTS `Zone`")
		connection.execSQL("DROP TABLE IF EXISTS `AdjacentZone`")
	}

	/**
	 * Empty: createAllTables has already built the tables, and no rows are seeded when the file is
	 * first created.
	 */
	override fun onCreate(connection: SQLiteConnection) {
	}

	/**
	 * Room calls this on every open of the database, not only the first, once creation or
	 * migration is done.
	 */
	override fun onOpen(connection: SQLiteConnection) {
		// Hands the opened connection back to the database implementation
		database.initInvalidationTracker(connection)
	}

	/**
	 * Called before any migration runs. dropFtsSyncTriggers removes the triggers Room uses to keep
	 * FTS content tables in sync, so migrations that alter or recreate tables are not disturbed by
	 * them.
	 */
	override fun onPreMigrate(connection: SQLiteConnection) {
		dropFtsSyncTriggers(connection)
	}

	/**
	 * Empty: after migrations, no FTS sync triggers or other objects are recreated here.
	 */
	override fun onPostMigrate(connection: SQLiteConnection) {
	}

	// Compares the schema each entity expects with the table found in the database
	public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
		// Each table check takes the same steps: build the expected column map, declare empty
		// foreign-key and index sets, wrap them in a TableInfo, read the live table, and compare.
		// A LinkedHashMap keeps insertion order, so the Expected part of a failure message lists
		// columns in the order they are put here.
		val _columnsContract: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		// The arguments are: column name, declared type, notNull, position in the primary key (0
		// when not part of it), default value (null for none), and Room's createdFrom marker.
		_columnsContract.put("articleId", TableInfo.Column("articleId", "INTEGER", true, 0, null, 1))
		// Worked example: contractId is the only Contract column at position 1 and every other
		// column has 0. That describes the single-column PRIMARY KEY(`contractId`) of the DDL.
		// Giving a second column position 2 would describe a composite key, and the comparison
		// with the existing table would fail.
		_columnsContract.put("contractId", TableInfo.Column("contractId", "INTEGER", true, 1, null, 1))
		_columnsContract.put("cont_counterId", TableInfo.Column("cont_counterId", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractSerialNumber", TableInfo.Column("contractSerialNumber", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractPriority", TableInfo.Column("contractPriority", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractVersionNumber", TableInfo.Column("contractVersionNumber", "INTEGER", true, 0, null, 1))
		_columnsContract.put("cont_serviceId", TableInfo.Column("cont_serviceId", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityStartDate", TableInfo.Column("contractValidityStartDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractValidityEndDate", TableInfo.Column("contractValidityEndDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractTariffId", TableInfo.Column("contractTariffId", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractTariffIsMultiOperator", TableInfo.Column("contractTariffIsMultiOperator", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractTariffCounterType", TableInfo.Column("contractTariffCounterType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractTariffProvider", TableInfo.Column("contractTariffProvider", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractVehicleClassAllowed", TableInfo.Column("contractVehicleClassAllowed", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractSaleSamId", TableInfo.Column("contractSaleSamId", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractSaleSamCount", TableInfo.Column("contractSaleSamCount", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractJourneyInterchanges", TableInfo.Column("contractJourneyInterchanges", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractStatus", TableInfo.Column("contractStatus", "INTEGER", true, 0, null, 1))
		// notNull false here matches the missing NOT NULL on this column in the DDL. Changing only
		// one side makes every file built by createAllTables fail validation.
		_columnsContract.put("contractValidityInfoRestrictTime", TableInfo.Column("contractValidityInfoRestrictTime", "TEXT", false, 0, null, 1))
		_columnsContract.put("contractValidityInfoRestrictCode", TableInfo.Column("contractValidityInfoRestrictCode", "TEXT", false, 0, null, 1))
		_columnsContract.put("contractValidityInfoSaleDate", TableInfo.Column("contractValidityInfoSaleDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoDurationType", TableInfo.Column("contractValidityInfoDurationType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoDurationValue", TableInfo.Column("contractValidityInfoDurationValue", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoPeriodJourneysType", TableInfo.Column("contractValidityInfoPeriodJourneysType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoPeriodJourneysValue", TableInfo.Column("contractValidityInfoPeriodJourneysValue", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractPriceAmount", TableInfo.Column("contractPriceAmount", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractPassengersMax", TableInfo.Column("contractPassengersMax", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractLinkedTransportAid", TableInfo.Column("contractLinkedTransportAid", "TEXT", true, 0, null, 1))
		// Empty sets mean the entity expects no foreign keys and no indices on this table.
		val _foreignKeysContract: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesContract: MutableSet<TableInfo.Index> = LinkedHashSet()
		// The expected description uses the same table name that TableInfo.read receives on the
		// next line, so both sides describe one table.
		val _infoContract: TableInfo = TableInfo("Contract", _columnsContract, _foreignKeysContract, _indicesContract)
		// TableInfo.read inspects the live table through the connection. A table that does not
		// exist reads back without columns, so it can never equal the expected description.
		val _existingContract: TableInfo = TableInfo.read(connection, "Contract")
		// The comparison covers the table name, columns, foreign keys and indices. The first
		// mismatch ends the method, so later tables are not examined and the message names only
		// this one.
		if (!_infoContract.equals(_existingContract)) {
			// The message joins the entity class name with the expected and the found TableInfo
			// text. Returning false makes Room stop opening the database and report this message,
			// instead of running queries against a table of a different shape.
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("Contract(eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract).\n Expected:\n", _infoContract, "\n Found:\n", _existingContract).joinToString(""))
		}
		// SDKCounter: count_counterId has key position 1, matching PRIMARY KEY(`count_counterId`).
		// The seven trailing TEXT columns are expected to be nullable.
		val _columnsSDKCounter: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKCounter.put("count_counterId", TableInfo.Column("count_counterId", "INTEGER", true, 1, null, 1))
		_columnsSDKCounter.put("counterType", TableInfo.Column("counterType", "INTEGER", true, 0, null, 1))
		_columnsSDKCounter.put("count_serviceId", TableInfo.Column("count_serviceId", "INTEGER", true, 0, null, 1))
		_columnsSDKCounter.put("linkedTransportAid", TableInfo.Column("linkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsDateAndNumberOfJourneys", TableInfo.Column("counterTypeAsDateAndNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterAsNumberOfJourneys", TableInfo.Column("counterAsNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsReverseNumberOfJourney", TableInfo.Column("counterTypeAsReverseNumberOfJourney", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartDate", TableInfo.Column("counterTypeAsValidityStartDate", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsDateAndNumberOfDays", TableInfo.Column("counterTypeAsDateAndNumberOfDays", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartTimeAndNumberOfJourneys", TableInfo.Column("counterTypeAsValidityStartTimeAndNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartTimeAndNumberOfDays", TableInfo.Column("counterTypeAsValidityStartTimeAndNumberOfDays", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKCounter: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKCounter: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKCounter: TableInfo = TableInfo("SDKCounter", _columnsSDKCounter, _foreignKeysSDKCounter, _indicesSDKCounter)
		val _existingSDKCounter: TableInfo = TableInfo.read(connection, "SDKCounter")
		if (!_infoSDKCounter.equals(_existingSDKCounter)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKCounter(eu.zensarel.ticketingandroidlibrary.counters.entities.SDKCounter).\n Expected:\n", _infoSDKCounter, "\n Found:\n", _existingSDKCounter).joinToString(""))
		}
		// EventData: eventId is the key. The seven entries below built with notNull false are the
		// same seven columns that lack NOT NULL in the DDL.
		val _columnsEventData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsEventData.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 1, null, 1))
		_columnsEventData.put("eventD_serviceId", TableInfo.Column("eventD_serviceId", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventDataLinkedTransportAid", TableInfo.Column("eventDataLinkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsEventData.put("contractPointer", TableInfo.Column("contractPointer", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventVersionNumber", TableInfo.Column("eventVersionNumber", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventDateStamp", TableInfo.Column("eventDateStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTimeStamp", TableInfo.Column("eventTimeStamp", "TEXT", true, 0, null, 1))
		// eventNetworkId is INTEGER in this table, while SDKValidation declares a column of the
		// same name as TEXT; each map must follow its own table's DDL.
		_columnsEventData.put("eventNetworkId", TableInfo.Column("eventNetworkId", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventServiceProvider", TableInfo.Column("eventServiceProvider", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventCode", TableInfo.Column("eventCode", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventTotalJourneys", TableInfo.Column("eventTotalJourneys", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventLocationId", TableInfo.Column("eventLocationId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventRouteNumber", TableInfo.Column("eventRouteNumber", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventJourneyRun", TableInfo.Column("eventJourneyRun", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDeviceId", TableInfo.Column("eventDeviceId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDestination", TableInfo.Column("eventDestination", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventInterchangePassengers", TableInfo.Column("eventInterchangePassengers", "INTEGER", false, 0, null, 1))
		_columnsEventData.put("eventPriceAmount", TableInfo.Column("eventPriceAmount", "INTEGER", false, 0, null, 1))
		_columnsEventData.put("eventDataFirstDateStamp", TableInfo.Column("eventDataFirstDateStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDataFirstTimeStamp", TableInfo.Column("eventDataFirstTimeStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDataFirstLocation", TableInfo.Column("eventDataFirstLocation", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTypeTransport", TableInfo.Column("eventTypeTransport", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTypeCircumstance", TableInfo.Column("eventTypeCircumstance", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("contractProvider", TableInfo.Column("contractProvider", "TEXT", true, 0, null, 1))
		_columnsEventData.put("codeQRData", TableInfo.Column("codeQRData", "TEXT", true, 0, null, 1))
		_columnsEventData.put("tariffId", TableInfo.Column("tariffId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("inspectionElements", TableInfo.Column("inspectionElements", "TEXT", true, 0, null, 1))
		_columnsEventData.put("stibInspectionElements", TableInfo.Column("stibInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("sncbInspectionElements", TableInfo.Column("sncbInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("delijnInspectionElements", TableInfo.Column("delijnInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("validationDataHistory", TableInfo.Column("validationDataHistory", "TEXT", false, 0, null, 1))
		_columnsEventData.put("counterStartReference", TableInfo.Column("counterStartReference", "INTEGER", false, 0, null, 1))
		val _foreignKeysEventData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesEventData: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoEventData: TableInfo = TableInfo("EventData", _columnsEventData, _foreignKeysEventData, _indicesEventData)
		val _existingEventData: TableInfo = TableInfo.read(connection, "EventData")
		if (!_infoEventData.equals(_existingEventData)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("EventData(eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData).\n Expected:\n", _infoEventData, "\n Found:\n", _existingEventData).joinToString(""))
		}
		// Transport: AID is the second entry in the map but gets key position 1. The fourth
		// argument counts places within the primary key, not the column's place in the table.
		val _columnsTransport: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsTransport.put("serviceId", TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("AID", TableInfo.Column("AID", "TEXT", true, 1, null, 1))
		_columnsTransport.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1))
		_columnsTransport.put("ICCFileId", TableInfo.Column("ICCFileId", "TEXT", true, 0, null, 1))
		_columnsTransport.put("IDFileId", TableInfo.Column("IDFileId", "TEXT", true, 0, null, 1))
		_columnsTransport.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("nbOfflineValidationMax", TableInfo.Column("nbOfflineValidationMax", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("antiPassbackDuration", TableInfo.Column("antiPassbackDuration", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("endOperationTime", TableInfo.Column("endOperationTime", "TEXT", true, 0, null, 1))
		val _foreignKeysTransport: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesTransport: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoTransport: TableInfo = TableInfo("Transport", _columnsTransport, _foreignKeysTransport, _indicesTransport)
		val _existingTransport: TableInfo = TableInfo.read(connection, "Transport")
		if (!_infoTransport.equals(_existingTransport)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("Transport(eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport).\n Expected:\n", _infoTransport, "\n Found:\n", _existingTransport).joinToString(""))
		}
		// EnvironmentAndHolder: envId is third in the map and is the sole key column at position
		// 1. The linked transport AID and serviceId come first but have 0.
		val _columnsEnvironmentAndHolder: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsEnvironmentAndHolder.put("envAndHolderLinkedTransportAid", TableInfo.Column("envAndHolderLinkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("serviceId", TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envId", TableInfo.Column("envId", "INTEGER", true, 1, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationVersionNumber", TableInfo.Column("envApplicationVersionNumber", "INTEGER", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envNetworkId", TableInfo.Column("envNetworkId", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationIssuerId", TableInfo.Column("envApplicationIssuerId", "INTEGER", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationValidityEndDate", TableInfo.Column("envApplicationValidityEndDate", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderBirthDate", TableInfo.Column("holderBirthDate", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderIdNumber", TableInfo.Column("holderIdNumber", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosGender", TableInfo.Column("holderInfosGender", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosLanguage", TableInfo.Column("holderInfosLanguage", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderZipCode", TableInfo.Column("holderZipCode", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosCompany", TableInfo.Column("holderInfosCompany", "INTEGER", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderProfileList", TableInfo.Column("holderProfileList", "TEXT", false, 0, null, 1))
		val _foreignKeysEnvironmentAndHolder: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesEnvironmentAndHolder: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoEnvironmentAndHolder: TableInfo = TableInfo("EnvironmentAndHolder", _columnsEnvironmentAndHolder, _foreignKeysEnvironmentAndHolder, _indicesEnvironmentAndHolder)
		val _existingEnvironmentAndHolder: TableInfo = TableInfo.read(connection, "EnvironmentAndHolder")
		if (!_infoEnvironmentAndHolder.equals(_existingEnvironmentAndHolder)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("EnvironmentAndHolder(eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder).\n Expected:\n", _infoEnvironmentAndHolder, "\n Found:\n", _existingEnvironmentAndHolder).joinToString(""))
		}
		// SDKTariff: tariffId is a TEXT key at position 1. The 24 entries here must match the 24
		// columns of the DDL exactly, since a column present on only one side makes the column
		// maps unequal.
		val _columnsSDKTariff: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKTariff.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
		_columnsSDKTariff.put("tariffPaperId", TableInfo.Column("tariffPaperId", "INTEGER", false, 0, null, 1))
		_columnsSDKTariff.put("tariffId", TableInfo.Column("tariffId", "TEXT", true, 1, null, 1))
		_columnsSDKTariff.put("tariffIdIsMultiOperator", TableInfo.Column("tariffIdIsMultiOperator", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("tariffDescription", TableInfo.Column("tariffDescription", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("alert", TableInfo.Column("alert", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("displayPriority", TableInfo.Column("displayPriority", "INTEGER", false, 0, null, 1))
		_columnsSDKTariff.put("available", TableInfo.Column("available", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("rebuildable", TableInfo.Column("rebuildable", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("certificate", TableInfo.Column("certificate", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("typeLabel", TableInfo.Column("typeLabel", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("authorizedLines", TableInfo.Column("authorizedLines", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("forbiddenLines", TableInfo.Column("forbiddenLines", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("connectionDuration", TableInfo.Column("connectionDuration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("travelDuration", TableInfo.Column("travelDuration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("usageDuration", TableInfo.Column("usageDuration", "INTEGER", false, 0, null, 1))
		_columnsSDKTariff.put("articles", TableInfo.Column("articles", "TEXT", true, 0, null, 1))
		_columnsSDKTariff.put("multiTraveler", TableInfo.Column("multiTraveler", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("contractTariffProvider", TableInfo.Column("contractTariffProvider", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("authorizedZones", TableInfo.Column("authorizedZones", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("forbiddenZones", TableInfo.Column("forbiddenZones", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("validationModes", TableInfo.Column("validationModes", "TEXT", true, 0, null, 1))
		val _foreignKeysSDKTariff: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKTariff: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKTariff: TableInfo = TableInfo("SDKTariff", _columnsSDKTariff, _foreignKeysSDKTariff, _indicesSDKTariff)
		val _existingSDKTariff: TableInfo = TableInfo.read(connection, "SDKTariff")
		if (!_infoSDKTariff.equals(_existingSDKTariff)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKTariff(eu.zensarel.ticketingandroidlibrary.tariff.entities.SDKTariff).\n Expected:\n", _infoSDKTariff, "\n Found:\n", _existingSDKTariff).joinToString(""))
		}
		// SDKArticle: the key is the TEXT articleCode at position 1. articleId and tariffId are
		// required INTEGER columns outside the key.
		val _columnsSDKArticle: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKArticle.put("articleId", TableInfo.Column("articleId", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("tariffId", TableInfo.Column("tariffId", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("articleName", TableInfo.Column("articleName", "TEXT", true, 0, null, 1))
		_columnsSDKArticle.put("articleCode", TableInfo.Column("articleCode", "TEXT", true, 1, null, 1))
		_columnsSDKArticle.put("startValidityDate", TableInfo.Column("startValidityDate", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("endValidityDate", TableInfo.Column("endValidityDate", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("price", TableInfo.Column("price", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("vatAmount", TableInfo.Column("vatAmount", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("vatPercentage", TableInfo.Column("vatPercentage", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("nbOfTicket", TableInfo.Column("nbOfTicket", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("quantity", TableInfo.Column("quantity", "INTEGER", false, 0, null, 1))
		val _foreignKeysSDKArticle: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKArticle: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKArticle: TableInfo = TableInfo("SDKArticle", _columnsSDKArticle, _foreignKeysSDKArticle, _indicesSDKArticle)
		val _existingSDKArticle: TableInfo = TableInfo.read(connection, "SDKArticle")
		if (!_infoSDKArticle.equals(_existingSDKArticle)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKArticle(eu.zensarel.ticketingandroidlibrary.article.entities.SDKArticle).\n Expected:\n", _infoSDKArticle, "\n Found:\n", _existingSDKArticle).joinToString(""))
		}
		// StartupInfo: startupInfoId is the only key column, and the other seven are required
		// TEXT.
		val _columnsStartupInfo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsStartupInfo.put("startupInfoId", TableInfo.Column("startupInfoId", "INTEGER", true, 1, null, 1))
		_columnsStartupInfo.put("modifications", TableInfo.Column("modifications", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("chipType", TableInfo.Column("chipType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("applicationType", TableInfo.Column("applicationType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("applicationSubType", TableInfo.Column("applicationSubType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareIssuer", TableInfo.Column("softwareIssuer", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareVersion", TableInfo.Column("softwareVersion", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareRevision", TableInfo.Column("softwareRevision", "TEXT", true, 0, null, 1))
		val _foreignKeysStartupInfo: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesStartupInfo: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoStartupInfo: TableInfo = TableInfo("StartupInfo", _columnsStartupInfo, _foreignKeysStartupInfo, _indicesStartupInfo)
		val _existingStartupInfo: TableInfo = TableInfo.read(connection, "StartupInfo")
		if (!_infoStartupInfo.equals(_existingStartupInfo)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("StartupInfo(eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.entities.StartupInfo).\n Expected:\n", _infoStartupInfo, "\n Found:\n", _existingStartupInfo).joinToString(""))
		}
		// SDKValidation: 52 columns are expected. TableInfo.read does not report AUTOINCREMENT, so
		// id is described only as a required INTEGER at key position 1. Adding or removing
		// AUTOINCREMENT would not show up as a mismatch here.
		val _columnsSDKValidation: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKValidation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
		_columnsSDKValidation.put("validationDate", TableInfo.Column("validationDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("validationType", TableInfo.Column("validationType", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("qrCodeData", TableInfo.Column("qrCodeData", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("counterCount", TableInfo.Column("counterCount", "INTEGER", true, 0, null, 1))
		_columnsSDKValidation.put("contractSerialNumber", TableInfo.Column("contractSerialNumber", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractValidityStartDate", TableInfo.Column("contractValidityStartDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractValidityEndDate", TableInfo.Column("contractValidityEndDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("tariffId", TableInfo.Column("tariffId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractProvider", TableInfo.Column("contractProvider", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDateStamp", TableInfo.Column("eventDateStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventTimeStamp", TableInfo.Column("eventTimeStamp", "TEXT", true, 0, null, 1))
		// Here eventNetworkId, eventCode and eventTotalJourneys are expected as TEXT, following
		// this table's DDL rather than EventData's.
		_columnsSDKValidation.put("eventNetworkId", TableInfo.Column("eventNetworkId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventCode", TableInfo.Column("eventCode", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventResult", TableInfo.Column("eventResult", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventServiceProvider", TableInfo.Column("eventServiceProvider", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventNotOkCounter", TableInfo.Column("eventNotOkCounter", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventSerialNumber", TableInfo.Column("eventSerialNumber", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("eventDestination", TableInfo.Column("eventDestination", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationId", TableInfo.Column("eventLocationId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationGate", TableInfo.Column("eventLocationGate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDevice", TableInfo.Column("eventDevice", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventRouteNumber", TableInfo.Column("eventRouteNumber", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventRouteVariant", TableInfo.Column("eventRouteVariant", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyRun", TableInfo.Column("eventJourneyRun", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventVehicleId", TableInfo.Column("eventVehicleId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationType", TableInfo.Column("eventLocationType", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyInterchanges", TableInfo.Column("eventJourneyInterchanges", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventTotalJourneys", TableInfo.Column("eventTotalJourneys", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventInterchangePassengers", TableInfo.Column("eventInterchangePassengers", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyDistance", TableInfo.Column("eventJourneyDistance", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventPriceAmount", TableInfo.Column("eventPriceAmount", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventPriceUnit", TableInfo.Column("eventPriceUnit", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventContractPointer", TableInfo.Column("eventContractPointer", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventAuthenticator", TableInfo.Column("eventAuthenticator", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataDateFirstStamp", TableInfo.Column("eventDataDateFirstStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataTimeFirstStamp", TableInfo.Column("eventDataTimeFirstStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataFirstLocation", TableInfo.Column("eventDataFirstLocation", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataSimulation", TableInfo.Column("eventDataSimulation", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataRouteDirection", TableInfo.Column("eventDataRouteDirection", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("linkedTransportAid", TableInfo.Column("linkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("counterBefore", TableInfo.Column("counterBefore", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("counterAfter", TableInfo.Column("counterAfter", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("contractPriceAmount", TableInfo.Column("contractPriceAmount", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("contractValidityInfoSaleDate", TableInfo.Column("contractValidityInfoSaleDate", "TEXT", true, 0, null, 1))
		// The dump-related columns from here on are all expected to be nullable in this table. In
		// SDKDump, applicationDumpReference and customerId are required.
		_columnsSDKValidation.put("applicationDumpReference", TableInfo.Column("applicationDumpReference", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("calypsoNumber", TableInfo.Column("calypsoNumber", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("customerId", TableInfo.Column("customerId", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("dumpDate", TableInfo.Column("dumpDate", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("dumpType", TableInfo.Column("dumpType", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("cardImage", TableInfo.Column("cardImage", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("contractList", TableInfo.Column("contractList", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKValidation: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKValidation: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKValidation: TableInfo = TableInfo("SDKValidation", _columnsSDKValidation, _foreignKeysSDKValidation, _indicesSDKValidation)
		val _existingSDKValidation: TableInfo = TableInfo.read(connection, "SDKValidation")
		if (!_infoSDKValidation.equals(_existingSDKValidation)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKValidation(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKValidation).\n Expected:\n", _infoSDKValidation, "\n Found:\n", _existingSDKValidation).joinToString(""))
		}
		// SDKDump: applicationDumpReference is the TEXT key. customerId is the only other required
		// column.
		val _columnsSDKDump: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKDump.put("applicationDumpReference", TableInfo.Column("applicationDumpReference", "TEXT", true, 1, null, 1))
		_columnsSDKDump.put("calypsoNumber", TableInfo.Column("calypsoNumber", "TEXT", false, 0, null, 1))
		_columnsSDKDump.put("customerId", TableInfo.Column("customerId", "TEXT", true, 0, null, 1))
		_columnsSDKDump.put("dumpDate", TableInfo.Column("dumpDate", "TEXT", false, 0, null, 1))
		_columnsSDKDump.put("dumpType", TableInfo.Column("dumpType", "INTEGER", false, 0, null, 1))
		_columnsSDKDump.put("cardImage", TableInfo.Column("cardImage", "TEXT", false, 0, null, 1))
		_columnsSDKDump.put("contractList", TableInfo.Column("contractList", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKDump: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKDump: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKDump: TableInfo = TableInfo("SDKDump", _columnsSDKDump, _foreignKeysSDKDump, _indicesSDKDump)
		val _existingSDKDump: TableInfo = TableInfo.read(connection, "SDKDump")
		if (!_infoSDKDump.equals(_existingSDKDump)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKDump(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump).\n Expected:\n", _infoSDKDump, "\n Found:\n", _existingSDKDump).joinToString(""))
		}
		// SDKFileData: the TEXT id is the key, and efType and fileValue are the two nullable
		// columns.
		val _columnsSDKFileData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsSDKFileData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
		_columnsSDKFileData.put("lid", TableInfo.Column("lid", "TEXT", true, 0, null, 1))
		_columnsSDKFileData.put("fileUsage", TableInfo.Column("fileUsage", "INTEGER", true, 0, null, 1))
		_columnsSDKFileData.put("fileDataIndex", TableInfo.Column("fileDataIndex", "INTEGER", true, 0, null, 1))
		_columnsSDKFileData.put("efType", TableInfo.Column("efType", "TEXT", false, 0, null, 1))
		_columnsSDKFileData.put("fileValue", TableInfo.Column("fileValue", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKFileData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesSDKFileData: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoSDKFileData: TableInfo = TableInfo("SDKFileData", _columnsSDKFileData, _foreignKeysSDKFileData, _indicesSDKFileData)
		val _existingSDKFileData: TableInfo = TableInfo.read(connection, "SDKFileData")
		if (!_infoSDKFileData.equals(_existingSDKFileData)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("SDKFileData(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKFileData).\n Expected:\n", _infoSDKFileData, "\n Found:\n", _existingSDKFileData).joinToString(""))
		}
		// PurchasedHistory: transactionId is the TEXT key, and all seven columns are expected to
		// be required.
		val _columnsPurchasedHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsPurchasedHistory.put("transactionId", TableInfo.Column("transactionId", "TEXT", true, 1, null, 1))
		_columnsPurchasedHistory.put("serviceId", TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1))
		_columnsPurchasedHistory.put("purchaseDate", TableInfo.Column("purchaseDate", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("tariffs", TableInfo.Column("tariffs", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("authorizationNumber", TableInfo.Column("authorizationNumber", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
		_columnsPurchasedHistory.put("paymentMethod", TableInfo.Column("paymentMethod", "INTEGER", true, 0, null, 1))
		val _foreignKeysPurchasedHistory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesPurchasedHistory: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoPurchasedHistory: TableInfo = TableInfo("PurchasedHistory", _columnsPurchasedHistory, _foreignKeysPurchasedHistory, _indicesPurchasedHistory)
		val _existingPurchasedHistory: TableInfo = TableInfo.read(connection, "PurchasedHistory")
		if (!_infoPurchasedHistory.equals(_existingPurchasedHistory)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("PurchasedHistory(eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.entities.PurchasedHistory).\n Expected:\n", _infoPurchasedHistory, "\n Found:\n", _existingPurchasedHistory).joinToString(""))
		}
		// Log: four required columns with a TEXT id key. createdTimeStamp is expected as INTEGER.
		val _columnsLog: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsLog.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
		_columnsLog.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null, 1))
		_columnsLog.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
		_columnsLog.put("createdTimeStamp", TableInfo.Column("createdTimeStamp", "INTEGER", true, 0, null, 1))
		val _foreignKeysLog: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesLog: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoLog: TableInfo = TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog)
		val _existingLog: TableInfo = TableInfo.read(connection, "Log")
		if (!_infoLog.equals(_existingLog)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("Log(eu.zensarel.ticketingandroidlibrary.library.database.log.entities.Log).\n Expected:\n", _infoLog, "\n Found:\n", _existingLog).joinToString(""))
		}
		// TransactionStatusDbEntity: three required columns keyed by id, with transactionId
		// outside the key.
		val _columnsTransactionStatusDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsTransactionStatusDbEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
		_columnsTransactionStatusDbEntity.put("transactionId", TableInfo.Column("transactionId", "TEXT", true, 0, null, 1))
		_columnsTransactionStatusDbEntity.put("transactionState", TableInfo.Column("transactionState", "INTEGER", true, 0, null, 1))
		val _foreignKeysTransactionStatusDbEntity: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesTransactionStatusDbEntity: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoTransactionStatusDbEntity: TableInfo = TableInfo("TransactionStatusDbEntity", _columnsTransactionStatusDbEntity, _foreignKeysTransactionStatusDbEntity, _indicesTransactionStatusDbEntity)
		val _existingTransactionStatusDbEntity: TableInfo = TableInfo.read(connection, "TransactionStatusDbEntity")
		if (!_infoTransactionStatusDbEntity.equals(_existingTransactionStatusDbEntity)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("TransactionStatusDbEntity(eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity).\n Expected:\n", _infoTransactionStatusDbEntity, "\n Found:\n", _existingTransactionStatusDbEntity).joinToString(""))
		}
		// Zone: both columns are expected to be nullable.
		val _columnsZone: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		// id combines notNull false with key position 1, mirroring the DDL, where the INTEGER key
		// carries no NOT NULL. Setting true here would also require adding NOT NULL to the CREATE
		// TABLE.
		_columnsZone.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
		_columnsZone.put("label", TableInfo.Column("label", "TEXT", false, 0, null, 1))
		val _foreignKeysZone: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesZone: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoZone: TableInfo = TableInfo("Zone", _columnsZone, _foreignKeysZone, _indicesZone)
		val _existingZone: TableInfo = TableInfo.read(connection, "Zone")
		if (!_infoZone.equals(_existingZone)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("Zone(eu.zensarel.ticketingandroidlibrary.zones.entities.Zone).\n Expected:\n", _infoZone, "\n Found:\n", _existingZone).joinToString(""))
		}
		// AdjacentZone: the same nullable integer key as Zone, with zoneRelateds as the single
		// required column.
		val _columnsAdjacentZone: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		_columnsAdjacentZone.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
		_columnsAdjacentZone.put("zoneRelateds", TableInfo.Column("zoneRelateds", "TEXT", true, 0, null, 1))
		val _foreignKeysAdjacentZone: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesAdjacentZone: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoAdjacentZone: TableInfo = TableInfo("AdjacentZone", _columnsAdjacentZone, _foreignKeysAdjacentZone, _indicesAdjacentZone)
		val _existingAdjacentZone: TableInfo = TableInfo.read(connection, "AdjacentZone")
		if (!_infoAdjacentZone.equals(_existingAdjacentZone)) {
			return RoomOpenDelegate.ValidationResult(false, listOf<Any?>("AdjacentZone(eu.zensarel.ticketingandroidlibrary.zones.entities.AdjacentZone).\n Expected:\n", _infoAdjacentZone, "\n Found:\n", _existingAdjacentZone).joinToString(""))
		}
		// Reached only when all sixteen tables matched. Returning true with a null message lets
		// Room finish opening the database.
		return RoomOpenDelegate.ValidationResult(true, null)
	}
}
