package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.RoomOpenDelegate
import eu.zensarel.ticketingandroidlibrary.shared.room.LibraryDatabase_Impl
import format.g_2
import app.util2.SqliteUtils
import util.StringUtils
import db.sqlite.a_2

/**
 * Opens the database at schema version 16. The second argument is the same text that
 * createAllTables writes into room_master_table, and Room compares the stored value with it on
 * open, so the two literals must change together.
 */
class LibraryOpenDelegate(val database: LibraryDatabase_Impl) :
	RoomOpenDelegate(
			16,
			"9a3e2a77c2a2c2da4a54b3205aa629fb",
			"2d0c500c587a99cab4de45e9189d2a9a"
		) {
	/**
	 * Every statement uses IF NOT EXISTS, so running it against a database that already holds a
	 * table leaves that table's old layout as it is; only onValidateSchema notices the difference.
	 * Each column list here has to stay in step with the matching map in onValidateSchema.
	 */
	override fun createAllTables(connection: a_2) {
		// Keyed by contractId alone. articleId and cont_counterId are plain columns with no
		// foreign key, so the database does not check that they point at existing rows. Only the
		// two restriction columns may hold NULL.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `Contract` (`articleId` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `cont_counterId` INTEGER NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractPriority` INTEGER NOT NULL, `contractVersionNumber` INTEGER NOT NULL, `cont_serviceId` INTEGER NOT NULL, `contractValidityStartDate` TEXT NOT NULL, `contractValidityEndDate` TEXT NOT NULL, `contractTariffId` TEXT NOT NULL, `contractTariffIsMultiOperator` INTEGER NOT NULL, `contractTariffCounterType` INTEGER NOT NULL, `contractTariffProvider` INTEGER NOT NULL, `contractVehicleClassAllowed` TEXT NOT NULL, `contractSaleSamId` TEXT NOT NULL, `contractSaleSamCount` TEXT NOT NULL, `contractJourneyInterchanges` INTEGER NOT NULL, `contractStatus` INTEGER NOT NULL, `contractValidityInfoRestrictTime` TEXT, `contractValidityInfoRestrictCode` TEXT, `contractValidityInfoSaleDate` TEXT NOT NULL, `contractValidityInfoDurationType` INTEGER NOT NULL, `contractValidityInfoDurationValue` INTEGER NOT NULL, `contractValidityInfoPeriodJourneysType` INTEGER NOT NULL, `contractValidityInfoPeriodJourneysValue` INTEGER NOT NULL, `contractPriceAmount` INTEGER NOT NULL, `contractPassengersMax` INTEGER NOT NULL, `contractLinkedTransportAid` TEXT NOT NULL, PRIMARY KEY(`contractId`))", connection)
		// Keyed by count_counterId. The seven TEXT columns after linkedTransportAid are all
		// nullable, so any of them may be absent on a row.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKCounter` (`count_counterId` INTEGER NOT NULL, `counterType` INTEGER NOT NULL, `count_serviceId` INTEGER NOT NULL, `linkedTransportAid` TEXT NOT NULL, `counterTypeAsDateAndNumberOfJourneys` TEXT, `counterAsNumberOfJourneys` TEXT, `counterTypeAsReverseNumberOfJourney` TEXT, `counterTypeAsValidityStartDate` TEXT, `counterTypeAsDateAndNumberOfDays` TEXT, `counterTypeAsValidityStartTimeAndNumberOfJourneys` TEXT, `counterTypeAsValidityStartTimeAndNumberOfDays` TEXT, PRIMARY KEY(`count_counterId`))", connection)
		// Keyed by eventId. eventInterchangePassengers, eventPriceAmount and counterStartReference
		// are the only nullable INTEGER columns, so reads of them need a null check.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `EventData` (`eventId` INTEGER NOT NULL, `eventD_serviceId` INTEGER NOT NULL, `eventDataLinkedTransportAid` TEXT NOT NULL, `contractPointer` INTEGER NOT NULL, `eventVersionNumber` INTEGER NOT NULL, `eventDateStamp` TEXT NOT NULL, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` INTEGER NOT NULL, `eventServiceProvider` INTEGER NOT NULL, `eventCode` INTEGER NOT NULL, `eventTotalJourneys` INTEGER NOT NULL, `eventLocationId` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventDeviceId` TEXT NOT NULL, `eventDestination` TEXT NOT NULL, `eventInterchangePassengers` INTEGER, `eventPriceAmount` INTEGER, `eventDataFirstDateStamp` TEXT NOT NULL, `eventDataFirstTimeStamp` TEXT NOT NULL, `eventDataFirstLocation` TEXT NOT NULL, `eventTypeTransport` TEXT NOT NULL, `eventTypeCircumstance` INTEGER NOT NULL, `contractProvider` TEXT NOT NULL, `codeQRData` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `inspectionElements` TEXT NOT NULL, `stibInspectionElements` TEXT, `sncbInspectionElements` TEXT, `delijnInspectionElements` TEXT, `validationDataHistory` TEXT, `counterStartReference` INTEGER, PRIMARY KEY(`eventId`))", connection)
		// Keyed by the text AID, so two rows with the same AID cannot coexist, while several rows
		// may share a serviceId.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `Transport` (`serviceId` INTEGER NOT NULL, `AID` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `ICCFileId` TEXT NOT NULL, `IDFileId` TEXT NOT NULL, `status` INTEGER NOT NULL, `nbOfflineValidationMax` INTEGER NOT NULL, `antiPassbackDuration` INTEGER NOT NULL, `endOperationTime` TEXT NOT NULL, PRIMARY KEY(`AID`))", connection)
		// Keyed by envId, so several rows may share envAndHolderLinkedTransportAid or serviceId.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `EnvironmentAndHolder` (`envAndHolderLinkedTransportAid` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `envId` INTEGER NOT NULL, `envApplicationVersionNumber` INTEGER, `envNetworkId` TEXT, `envApplicationIssuerId` INTEGER, `envApplicationValidityEndDate` TEXT, `holderBirthDate` TEXT, `holderIdNumber` TEXT, `holderInfosGender` TEXT NOT NULL, `holderInfosLanguage` TEXT NOT NULL, `holderZipCode` TEXT, `holderInfosCompany` INTEGER NOT NULL, `holderProfileList` TEXT, PRIMARY KEY(`envId`))", connection)
		// Keyed by tariffId stored as TEXT. articles and validationModes are NOT NULL, so a row
		// always needs a value there, even when the list it holds is empty.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKTariff` (`name` TEXT NOT NULL, `tariffPaperId` INTEGER, `tariffId` TEXT NOT NULL, `tariffIdIsMultiOperator` INTEGER NOT NULL, `tariffDescription` TEXT, `alert` TEXT, `duration` INTEGER NOT NULL, `displayPriority` INTEGER, `available` INTEGER NOT NULL, `rebuildable` INTEGER NOT NULL, `certificate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeLabel` TEXT, `authorizedLines` TEXT, `forbiddenLines` TEXT, `connectionDuration` INTEGER NOT NULL, `travelDuration` INTEGER NOT NULL, `usageDuration` INTEGER, `articles` TEXT NOT NULL, `multiTraveler` INTEGER NOT NULL, `contractTariffProvider` INTEGER NOT NULL, `authorizedZones` TEXT, `forbiddenZones` TEXT, `validationModes` TEXT NOT NULL, PRIMARY KEY(`tariffId`))", connection)
		// Keyed by articleCode rather than articleId, so two rows may carry the same articleId.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKArticle` (`articleId` INTEGER NOT NULL, `tariffId` INTEGER NOT NULL, `articleName` TEXT NOT NULL, `articleCode` TEXT NOT NULL, `startValidityDate` TEXT, `endValidityDate` TEXT, `price` INTEGER NOT NULL, `currency` TEXT, `vatAmount` INTEGER, `vatPercentage` INTEGER, `nbOfTicket` INTEGER, `quantity` INTEGER, PRIMARY KEY(`articleCode`))", connection)
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `StartupInfo` (`startupInfoId` INTEGER NOT NULL, `modifications` TEXT NOT NULL, `chipType` TEXT NOT NULL, `applicationType` TEXT NOT NULL, `applicationSubType` TEXT NOT NULL, `softwareIssuer` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `softwareRevision` TEXT NOT NULL, PRIMARY KEY(`startupInfoId`))", connection)
		// AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
		// the highest id is deleted. The dump columns at the end repeat those of SDKDump, but
		// customerId is nullable here while SDKDump declares it NOT NULL.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKValidation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validationDate` TEXT NOT NULL, `validationType` TEXT NOT NULL, `qrCodeData` TEXT NOT NULL, `counterCount` INTEGER NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractValidityStartDate` TEXT NOT NULL, `contractValidityEndDate` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `contractProvider` TEXT NOT NULL, `eventDateStamp` TEXT NOT NULL, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` TEXT NOT NULL, `eventCode` TEXT NOT NULL, `eventResult` TEXT NOT NULL, `eventServiceProvider` TEXT NOT NULL, `eventNotOkCounter` TEXT NOT NULL, `eventSerialNumber` TEXT, `eventDestination` TEXT NOT NULL, `eventLocationId` TEXT NOT NULL, `eventLocationGate` TEXT NOT NULL, `eventDevice` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventRouteVariant` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventVehicleId` TEXT NOT NULL, `eventLocationType` TEXT NOT NULL, `eventJourneyInterchanges` TEXT NOT NULL, `eventTotalJourneys` TEXT NOT NULL, `eventInterchangePassengers` TEXT, `eventJourneyDistance` TEXT NOT NULL, `eventPriceAmount` TEXT NOT NULL, `eventPriceUnit` TEXT NOT NULL, `eventContractPointer` TEXT NOT NULL, `eventAuthenticator` TEXT NOT NULL, `eventDataDateFirstStamp` TEXT NOT NULL, `eventDataTimeFirstStamp` TEXT NOT NULL, `eventDataFirstLocation` TEXT NOT NULL, `eventDataSimulation` TEXT NOT NULL, `eventDataRouteDirection` TEXT NOT NULL, `linkedTransportAid` TEXT NOT NULL, `counterBefore` INTEGER, `counterAfter` INTEGER, `contractPriceAmount` INTEGER, `contractValidityInfoSaleDate` TEXT NOT NULL, `applicationDumpReference` TEXT, `calypsoNumber` TEXT, `customerId` TEXT, `dumpDate` TEXT, `dumpType` INTEGER, `cardImage` TEXT, `contractList` TEXT)", connection)
		// Keyed by applicationDumpReference. Apart from the key, customerId is the only NOT NULL
		// column.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKDump` (`applicationDumpReference` TEXT NOT NULL, `calypsoNumber` TEXT, `customerId` TEXT NOT NULL, `dumpDate` TEXT, `dumpType` INTEGER, `cardImage` TEXT, `contractList` TEXT, PRIMARY KEY(`applicationDumpReference`))", connection)
		// Keyed by the text id, so lid, fileUsage and fileDataIndex may repeat across rows.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `SDKFileData` (`id` TEXT NOT NULL, `lid` TEXT NOT NULL, `fileUsage` INTEGER NOT NULL, `fileDataIndex` INTEGER NOT NULL, `efType` TEXT, `fileValue` TEXT, PRIMARY KEY(`id`))", connection)
		// Keyed by transactionId, so a transaction has at most one row here.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `PurchasedHistory` (`transactionId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `purchaseDate` TEXT NOT NULL, `tariffs` TEXT NOT NULL, `authorizationNumber` TEXT NOT NULL, `amount` INTEGER NOT NULL, `paymentMethod` INTEGER NOT NULL, PRIMARY KEY(`transactionId`))", connection)
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `Log` (`id` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `createdTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
		// Keyed by its own id rather than transactionId, so one transaction may have several
		// status rows.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `TransactionStatusDbEntity` (`id` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `transactionState` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
		// A nullable INTEGER PRIMARY KEY is SQLite's rowid alias: inserting NULL into id makes
		// SQLite assign the next rowid instead of storing NULL. The same holds for AdjacentZone
		// below.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `Zone` (`id` INTEGER, `label` TEXT, PRIMARY KEY(`id`))", connection)
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `AdjacentZone` (`id` INTEGER, `zoneRelateds` TEXT NOT NULL, PRIMARY KEY(`id`))", connection)
		// This table holds the schema hash that Room checks on every later open.
		SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
		// INSERT OR REPLACE on the fixed id 42 keeps a single row, so running createAllTables
		// again overwrites the hash instead of adding a second row. The string must equal the
		// second constructor argument.
		SqliteUtils.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a3e2a77c2a2c2da4a54b3205aa629fb')", connection)
	}

	/**
	 * Drops only the entity tables. room_master_table survives, and its row is overwritten the
	 * next time createAllTables runs. IF EXISTS lets this run on a partly created database without
	 * error. Order does not matter, because no table declares a foreign key.
	 */
	override fun dropAllTables(connection: a_2) {
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `Contract`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKCounter`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `EventData`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `Transport`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `EnvironmentAndHolder`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKTariff`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKArticle`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `StartupInfo`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKValidation`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKDump`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `SDKFileData`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `PurchasedHistory`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `Log`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `TransactionStatusDbEntity`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `Zone`", connection)
		SqliteUtils.executeSql("DROP TABLE IF EXISTS `AdjacentZone`", connection)
	}

	override fun onCreate(connection: a_2) {
	}

	override fun onOpen(connection: a_2) {
		// Hands the opened connection back to the database implementation
		LibraryDatabase_Impl.initInvalidationTracker(database, connection)
	}

	override fun onPreMigrate(connection: a_2) {
		androidx.room.util.a_2.a(connection)
	}

	override fun onPostMigrate(connection: a_2) {
	}

	// Compares the schema each entity expects with the table found in the database
	public override fun onValidateSchema(connection: a_2): RoomOpenDelegate.ValidationResult {
		// Tables are checked one at a time in this order, and the method returns at the first
		// mismatch. The failure text therefore names only that table, and tables after it are not
		// examined. Each map is keyed by column name, so a second put with the same name would
		// replace the first entry.
		val _columnsContract: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// In every entry below, the third argument is true exactly where the CREATE statement says
		// NOT NULL. The fourth argument is 1 only on the PRIMARY KEY column and 0 elsewhere. Both
		// flags are kept in step with createAllTables.
		_columnsContract.put("articleId", g_2.a_2("articleId", "INTEGER", true, 0, null, 1))
		// contractId is the table's primary key, so it alone carries 1 in the fourth place.
		_columnsContract.put("contractId", g_2.a_2("contractId", "INTEGER", true, 1, null, 1))
		_columnsContract.put("cont_counterId", g_2.a_2("cont_counterId", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractSerialNumber", g_2.a_2("contractSerialNumber", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractPriority", g_2.a_2("contractPriority", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractVersionNumber", g_2.a_2("contractVersionNumber", "INTEGER", true, 0, null, 1))
		_columnsContract.put("cont_serviceId", g_2.a_2("cont_serviceId", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityStartDate", g_2.a_2("contractValidityStartDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractValidityEndDate", g_2.a_2("contractValidityEndDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractTariffId", g_2.a_2("contractTariffId", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractTariffIsMultiOperator", g_2.a_2("contractTariffIsMultiOperator", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractTariffCounterType", g_2.a_2("contractTariffCounterType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractTariffProvider", g_2.a_2("contractTariffProvider", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractVehicleClassAllowed", g_2.a_2("contractVehicleClassAllowed", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractSaleSamId", g_2.a_2("contractSaleSamId", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractSaleSamCount", g_2.a_2("contractSaleSamCount", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractJourneyInterchanges", g_2.a_2("contractJourneyInterchanges", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractStatus", g_2.a_2("contractStatus", "INTEGER", true, 0, null, 1))
		// These two entries carry false to match the only nullable columns of Contract.
		_columnsContract.put("contractValidityInfoRestrictTime", g_2.a_2("contractValidityInfoRestrictTime", "TEXT", false, 0, null, 1))
		_columnsContract.put("contractValidityInfoRestrictCode", g_2.a_2("contractValidityInfoRestrictCode", "TEXT", false, 0, null, 1))
		_columnsContract.put("contractValidityInfoSaleDate", g_2.a_2("contractValidityInfoSaleDate", "TEXT", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoDurationType", g_2.a_2("contractValidityInfoDurationType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoDurationValue", g_2.a_2("contractValidityInfoDurationValue", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoPeriodJourneysType", g_2.a_2("contractValidityInfoPeriodJourneysType", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractValidityInfoPeriodJourneysValue", g_2.a_2("contractValidityInfoPeriodJourneysValue", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractPriceAmount", g_2.a_2("contractPriceAmount", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractPassengersMax", g_2.a_2("contractPassengersMax", "INTEGER", true, 0, null, 1))
		_columnsContract.put("contractLinkedTransportAid", g_2.a_2("contractLinkedTransportAid", "TEXT", true, 0, null, 1))
		// Both sets stay empty because the CREATE statements declare no foreign keys or indexes.
		val _foreignKeysContract: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesContract: MutableSet<g_2.d_2> = LinkedHashSet()
		// The name passed here must equal the table name used in createAllTables, or the two sides
		// describe different tables.
		val _infoContract: g_2 = g_2("Contract", _columnsContract, _foreignKeysContract, _indicesContract)
		// The found side is read for the same table name on the connection being opened.
		val _existingContract: g_2 = g_2.b_2.a("Contract", connection)
		// On mismatch the result carries false, plus a message that names the entity class and
		// shows the expected and found descriptions one after the other.
		if (!_infoContract.equals(_existingContract)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("Contract(eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract).\n Expected:\n", _infoContract, "\n Found:\n", _existingContract))
		}
		val _columnsSDKCounter: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// count_counterId is the primary key here, so it carries 1. The seven nullable TEXT
		// columns below carry false.
		_columnsSDKCounter.put("count_counterId", g_2.a_2("count_counterId", "INTEGER", true, 1, null, 1))
		_columnsSDKCounter.put("counterType", g_2.a_2("counterType", "INTEGER", true, 0, null, 1))
		_columnsSDKCounter.put("count_serviceId", g_2.a_2("count_serviceId", "INTEGER", true, 0, null, 1))
		_columnsSDKCounter.put("linkedTransportAid", g_2.a_2("linkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsDateAndNumberOfJourneys", g_2.a_2("counterTypeAsDateAndNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterAsNumberOfJourneys", g_2.a_2("counterAsNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsReverseNumberOfJourney", g_2.a_2("counterTypeAsReverseNumberOfJourney", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartDate", g_2.a_2("counterTypeAsValidityStartDate", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsDateAndNumberOfDays", g_2.a_2("counterTypeAsDateAndNumberOfDays", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartTimeAndNumberOfJourneys", g_2.a_2("counterTypeAsValidityStartTimeAndNumberOfJourneys", "TEXT", false, 0, null, 1))
		_columnsSDKCounter.put("counterTypeAsValidityStartTimeAndNumberOfDays", g_2.a_2("counterTypeAsValidityStartTimeAndNumberOfDays", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKCounter: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKCounter: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKCounter: g_2 = g_2("SDKCounter", _columnsSDKCounter, _foreignKeysSDKCounter, _indicesSDKCounter)
		val _existingSDKCounter: g_2 = g_2.b_2.a("SDKCounter", connection)
		if (!_infoSDKCounter.equals(_existingSDKCounter)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKCounter(eu.zensarel.ticketingandroidlibrary.counters.entities.SDKCounter).\n Expected:\n", _infoSDKCounter, "\n Found:\n", _existingSDKCounter))
		}
		val _columnsEventData: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// eventId is the primary key, so it carries 1.
		_columnsEventData.put("eventId", g_2.a_2("eventId", "INTEGER", true, 1, null, 1))
		_columnsEventData.put("eventD_serviceId", g_2.a_2("eventD_serviceId", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventDataLinkedTransportAid", g_2.a_2("eventDataLinkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsEventData.put("contractPointer", g_2.a_2("contractPointer", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventVersionNumber", g_2.a_2("eventVersionNumber", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventDateStamp", g_2.a_2("eventDateStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTimeStamp", g_2.a_2("eventTimeStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventNetworkId", g_2.a_2("eventNetworkId", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventServiceProvider", g_2.a_2("eventServiceProvider", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventCode", g_2.a_2("eventCode", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventTotalJourneys", g_2.a_2("eventTotalJourneys", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("eventLocationId", g_2.a_2("eventLocationId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventRouteNumber", g_2.a_2("eventRouteNumber", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventJourneyRun", g_2.a_2("eventJourneyRun", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDeviceId", g_2.a_2("eventDeviceId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDestination", g_2.a_2("eventDestination", "TEXT", true, 0, null, 1))
		// eventInterchangePassengers and eventPriceAmount carry false to match their nullable
		// INTEGER columns.
		_columnsEventData.put("eventInterchangePassengers", g_2.a_2("eventInterchangePassengers", "INTEGER", false, 0, null, 1))
		_columnsEventData.put("eventPriceAmount", g_2.a_2("eventPriceAmount", "INTEGER", false, 0, null, 1))
		_columnsEventData.put("eventDataFirstDateStamp", g_2.a_2("eventDataFirstDateStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDataFirstTimeStamp", g_2.a_2("eventDataFirstTimeStamp", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventDataFirstLocation", g_2.a_2("eventDataFirstLocation", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTypeTransport", g_2.a_2("eventTypeTransport", "TEXT", true, 0, null, 1))
		_columnsEventData.put("eventTypeCircumstance", g_2.a_2("eventTypeCircumstance", "INTEGER", true, 0, null, 1))
		_columnsEventData.put("contractProvider", g_2.a_2("contractProvider", "TEXT", true, 0, null, 1))
		_columnsEventData.put("codeQRData", g_2.a_2("codeQRData", "TEXT", true, 0, null, 1))
		_columnsEventData.put("tariffId", g_2.a_2("tariffId", "TEXT", true, 0, null, 1))
		_columnsEventData.put("inspectionElements", g_2.a_2("inspectionElements", "TEXT", true, 0, null, 1))
		_columnsEventData.put("stibInspectionElements", g_2.a_2("stibInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("sncbInspectionElements", g_2.a_2("sncbInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("delijnInspectionElements", g_2.a_2("delijnInspectionElements", "TEXT", false, 0, null, 1))
		_columnsEventData.put("validationDataHistory", g_2.a_2("validationDataHistory", "TEXT", false, 0, null, 1))
		// counterStartReference is nullable, unlike most INTEGER columns of EventData.
		_columnsEventData.put("counterStartReference", g_2.a_2("counterStartReference", "INTEGER", false, 0, null, 1))
		val _foreignKeysEventData: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesEventData: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoEventData: g_2 = g_2("EventData", _columnsEventData, _foreignKeysEventData, _indicesEventData)
		val _existingEventData: g_2 = g_2.b_2.a("EventData", connection)
		if (!_infoEventData.equals(_existingEventData)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("EventData(eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData).\n Expected:\n", _infoEventData, "\n Found:\n", _existingEventData))
		}
		val _columnsTransport: MutableMap<String, g_2.a_2> = LinkedHashMap()
		_columnsTransport.put("serviceId", g_2.a_2("serviceId", "INTEGER", true, 0, null, 1))
		// AID is the key of Transport, so it carries 1 while serviceId above carries 0.
		_columnsTransport.put("AID", g_2.a_2("AID", "TEXT", true, 1, null, 1))
		_columnsTransport.put("serialNumber", g_2.a_2("serialNumber", "TEXT", true, 0, null, 1))
		_columnsTransport.put("ICCFileId", g_2.a_2("ICCFileId", "TEXT", true, 0, null, 1))
		_columnsTransport.put("IDFileId", g_2.a_2("IDFileId", "TEXT", true, 0, null, 1))
		_columnsTransport.put("status", g_2.a_2("status", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("nbOfflineValidationMax", g_2.a_2("nbOfflineValidationMax", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("antiPassbackDuration", g_2.a_2("antiPassbackDuration", "INTEGER", true, 0, null, 1))
		_columnsTransport.put("endOperationTime", g_2.a_2("endOperationTime", "TEXT", true, 0, null, 1))
		val _foreignKeysTransport: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesTransport: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoTransport: g_2 = g_2("Transport", _columnsTransport, _foreignKeysTransport, _indicesTransport)
		val _existingTransport: g_2 = g_2.b_2.a("Transport", connection)
		if (!_infoTransport.equals(_existingTransport)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("Transport(eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport).\n Expected:\n", _infoTransport, "\n Found:\n", _existingTransport))
		}
		val _columnsEnvironmentAndHolder: MutableMap<String, g_2.a_2> = LinkedHashMap()
		_columnsEnvironmentAndHolder.put("envAndHolderLinkedTransportAid", g_2.a_2("envAndHolderLinkedTransportAid", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("serviceId", g_2.a_2("serviceId", "INTEGER", true, 0, null, 1))
		// envId is the key even though it is not the first column, so the 1 sits here.
		_columnsEnvironmentAndHolder.put("envId", g_2.a_2("envId", "INTEGER", true, 1, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationVersionNumber", g_2.a_2("envApplicationVersionNumber", "INTEGER", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envNetworkId", g_2.a_2("envNetworkId", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationIssuerId", g_2.a_2("envApplicationIssuerId", "INTEGER", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("envApplicationValidityEndDate", g_2.a_2("envApplicationValidityEndDate", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderBirthDate", g_2.a_2("holderBirthDate", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderIdNumber", g_2.a_2("holderIdNumber", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosGender", g_2.a_2("holderInfosGender", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosLanguage", g_2.a_2("holderInfosLanguage", "TEXT", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderZipCode", g_2.a_2("holderZipCode", "TEXT", false, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderInfosCompany", g_2.a_2("holderInfosCompany", "INTEGER", true, 0, null, 1))
		_columnsEnvironmentAndHolder.put("holderProfileList", g_2.a_2("holderProfileList", "TEXT", false, 0, null, 1))
		val _foreignKeysEnvironmentAndHolder: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesEnvironmentAndHolder: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoEnvironmentAndHolder: g_2 = g_2("EnvironmentAndHolder", _columnsEnvironmentAndHolder, _foreignKeysEnvironmentAndHolder, _indicesEnvironmentAndHolder)
		val _existingEnvironmentAndHolder: g_2 = g_2.b_2.a("EnvironmentAndHolder", connection)
		if (!_infoEnvironmentAndHolder.equals(_existingEnvironmentAndHolder)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("EnvironmentAndHolder(eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder).\n Expected:\n", _infoEnvironmentAndHolder, "\n Found:\n", _existingEnvironmentAndHolder))
		}
		val _columnsSDKTariff: MutableMap<String, g_2.a_2> = LinkedHashMap()
		_columnsSDKTariff.put("name", g_2.a_2("name", "TEXT", true, 0, null, 1))
		_columnsSDKTariff.put("tariffPaperId", g_2.a_2("tariffPaperId", "INTEGER", false, 0, null, 1))
		// tariffId is the key and TEXT, so it carries TEXT and 1.
		_columnsSDKTariff.put("tariffId", g_2.a_2("tariffId", "TEXT", true, 1, null, 1))
		_columnsSDKTariff.put("tariffIdIsMultiOperator", g_2.a_2("tariffIdIsMultiOperator", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("tariffDescription", g_2.a_2("tariffDescription", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("alert", g_2.a_2("alert", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("duration", g_2.a_2("duration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("displayPriority", g_2.a_2("displayPriority", "INTEGER", false, 0, null, 1))
		_columnsSDKTariff.put("available", g_2.a_2("available", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("rebuildable", g_2.a_2("rebuildable", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("certificate", g_2.a_2("certificate", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("type", g_2.a_2("type", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("typeLabel", g_2.a_2("typeLabel", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("authorizedLines", g_2.a_2("authorizedLines", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("forbiddenLines", g_2.a_2("forbiddenLines", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("connectionDuration", g_2.a_2("connectionDuration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("travelDuration", g_2.a_2("travelDuration", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("usageDuration", g_2.a_2("usageDuration", "INTEGER", false, 0, null, 1))
		_columnsSDKTariff.put("articles", g_2.a_2("articles", "TEXT", true, 0, null, 1))
		_columnsSDKTariff.put("multiTraveler", g_2.a_2("multiTraveler", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("contractTariffProvider", g_2.a_2("contractTariffProvider", "INTEGER", true, 0, null, 1))
		_columnsSDKTariff.put("authorizedZones", g_2.a_2("authorizedZones", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("forbiddenZones", g_2.a_2("forbiddenZones", "TEXT", false, 0, null, 1))
		_columnsSDKTariff.put("validationModes", g_2.a_2("validationModes", "TEXT", true, 0, null, 1))
		val _foreignKeysSDKTariff: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKTariff: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKTariff: g_2 = g_2("SDKTariff", _columnsSDKTariff, _foreignKeysSDKTariff, _indicesSDKTariff)
		val _existingSDKTariff: g_2 = g_2.b_2.a("SDKTariff", connection)
		if (!_infoSDKTariff.equals(_existingSDKTariff)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKTariff(eu.zensarel.ticketingandroidlibrary.tariff.entities.SDKTariff).\n Expected:\n", _infoSDKTariff, "\n Found:\n", _existingSDKTariff))
		}
		val _columnsSDKArticle: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// articleId carries 0 because the key of SDKArticle is articleCode further down.
		_columnsSDKArticle.put("articleId", g_2.a_2("articleId", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("tariffId", g_2.a_2("tariffId", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("articleName", g_2.a_2("articleName", "TEXT", true, 0, null, 1))
		// articleCode carries 1 as the primary key of SDKArticle.
		_columnsSDKArticle.put("articleCode", g_2.a_2("articleCode", "TEXT", true, 1, null, 1))
		_columnsSDKArticle.put("startValidityDate", g_2.a_2("startValidityDate", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("endValidityDate", g_2.a_2("endValidityDate", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("price", g_2.a_2("price", "INTEGER", true, 0, null, 1))
		_columnsSDKArticle.put("currency", g_2.a_2("currency", "TEXT", false, 0, null, 1))
		_columnsSDKArticle.put("vatAmount", g_2.a_2("vatAmount", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("vatPercentage", g_2.a_2("vatPercentage", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("nbOfTicket", g_2.a_2("nbOfTicket", "INTEGER", false, 0, null, 1))
		_columnsSDKArticle.put("quantity", g_2.a_2("quantity", "INTEGER", false, 0, null, 1))
		val _foreignKeysSDKArticle: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKArticle: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKArticle: g_2 = g_2("SDKArticle", _columnsSDKArticle, _foreignKeysSDKArticle, _indicesSDKArticle)
		val _existingSDKArticle: g_2 = g_2.b_2.a("SDKArticle", connection)
		if (!_infoSDKArticle.equals(_existingSDKArticle)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKArticle(eu.zensarel.ticketingandroidlibrary.article.entities.SDKArticle).\n Expected:\n", _infoSDKArticle, "\n Found:\n", _existingSDKArticle))
		}
		val _columnsStartupInfo: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// startupInfoId is the key of StartupInfo, so it carries 1.
		_columnsStartupInfo.put("startupInfoId", g_2.a_2("startupInfoId", "INTEGER", true, 1, null, 1))
		_columnsStartupInfo.put("modifications", g_2.a_2("modifications", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("chipType", g_2.a_2("chipType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("applicationType", g_2.a_2("applicationType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("applicationSubType", g_2.a_2("applicationSubType", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareIssuer", g_2.a_2("softwareIssuer", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareVersion", g_2.a_2("softwareVersion", "TEXT", true, 0, null, 1))
		_columnsStartupInfo.put("softwareRevision", g_2.a_2("softwareRevision", "TEXT", true, 0, null, 1))
		val _foreignKeysStartupInfo: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesStartupInfo: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoStartupInfo: g_2 = g_2("StartupInfo", _columnsStartupInfo, _foreignKeysStartupInfo, _indicesStartupInfo)
		val _existingStartupInfo: g_2 = g_2.b_2.a("StartupInfo", connection)
		if (!_infoStartupInfo.equals(_existingStartupInfo)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("StartupInfo(eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.entities.StartupInfo).\n Expected:\n", _infoStartupInfo, "\n Found:\n", _existingStartupInfo))
		}
		val _columnsSDKValidation: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// id carries true and 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
		_columnsSDKValidation.put("id", g_2.a_2("id", "INTEGER", true, 1, null, 1))
		_columnsSDKValidation.put("validationDate", g_2.a_2("validationDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("validationType", g_2.a_2("validationType", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("qrCodeData", g_2.a_2("qrCodeData", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("counterCount", g_2.a_2("counterCount", "INTEGER", true, 0, null, 1))
		_columnsSDKValidation.put("contractSerialNumber", g_2.a_2("contractSerialNumber", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractValidityStartDate", g_2.a_2("contractValidityStartDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractValidityEndDate", g_2.a_2("contractValidityEndDate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("tariffId", g_2.a_2("tariffId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("contractProvider", g_2.a_2("contractProvider", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDateStamp", g_2.a_2("eventDateStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventTimeStamp", g_2.a_2("eventTimeStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventNetworkId", g_2.a_2("eventNetworkId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventCode", g_2.a_2("eventCode", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventResult", g_2.a_2("eventResult", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventServiceProvider", g_2.a_2("eventServiceProvider", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventNotOkCounter", g_2.a_2("eventNotOkCounter", "TEXT", true, 0, null, 1))
		// eventSerialNumber and eventInterchangePassengers are the only nullable event columns in
		// SDKValidation.
		_columnsSDKValidation.put("eventSerialNumber", g_2.a_2("eventSerialNumber", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("eventDestination", g_2.a_2("eventDestination", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationId", g_2.a_2("eventLocationId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationGate", g_2.a_2("eventLocationGate", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDevice", g_2.a_2("eventDevice", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventRouteNumber", g_2.a_2("eventRouteNumber", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventRouteVariant", g_2.a_2("eventRouteVariant", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyRun", g_2.a_2("eventJourneyRun", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventVehicleId", g_2.a_2("eventVehicleId", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventLocationType", g_2.a_2("eventLocationType", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyInterchanges", g_2.a_2("eventJourneyInterchanges", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventTotalJourneys", g_2.a_2("eventTotalJourneys", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventInterchangePassengers", g_2.a_2("eventInterchangePassengers", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("eventJourneyDistance", g_2.a_2("eventJourneyDistance", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventPriceAmount", g_2.a_2("eventPriceAmount", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventPriceUnit", g_2.a_2("eventPriceUnit", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventContractPointer", g_2.a_2("eventContractPointer", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventAuthenticator", g_2.a_2("eventAuthenticator", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataDateFirstStamp", g_2.a_2("eventDataDateFirstStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataTimeFirstStamp", g_2.a_2("eventDataTimeFirstStamp", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataFirstLocation", g_2.a_2("eventDataFirstLocation", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataSimulation", g_2.a_2("eventDataSimulation", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("eventDataRouteDirection", g_2.a_2("eventDataRouteDirection", "TEXT", true, 0, null, 1))
		_columnsSDKValidation.put("linkedTransportAid", g_2.a_2("linkedTransportAid", "TEXT", true, 0, null, 1))
		// counterBefore, counterAfter and contractPriceAmount are nullable INTEGER columns, so a
		// validation row may lack them.
		_columnsSDKValidation.put("counterBefore", g_2.a_2("counterBefore", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("counterAfter", g_2.a_2("counterAfter", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("contractPriceAmount", g_2.a_2("contractPriceAmount", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("contractValidityInfoSaleDate", g_2.a_2("contractValidityInfoSaleDate", "TEXT", true, 0, null, 1))
		// The dump columns from here to the end are all nullable, customerId included, unlike the
		// same column in SDKDump.
		_columnsSDKValidation.put("applicationDumpReference", g_2.a_2("applicationDumpReference", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("calypsoNumber", g_2.a_2("calypsoNumber", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("customerId", g_2.a_2("customerId", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("dumpDate", g_2.a_2("dumpDate", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("dumpType", g_2.a_2("dumpType", "INTEGER", false, 0, null, 1))
		_columnsSDKValidation.put("cardImage", g_2.a_2("cardImage", "TEXT", false, 0, null, 1))
		_columnsSDKValidation.put("contractList", g_2.a_2("contractList", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKValidation: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKValidation: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKValidation: g_2 = g_2("SDKValidation", _columnsSDKValidation, _foreignKeysSDKValidation, _indicesSDKValidation)
		val _existingSDKValidation: g_2 = g_2.b_2.a("SDKValidation", connection)
		if (!_infoSDKValidation.equals(_existingSDKValidation)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKValidation(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKValidation).\n Expected:\n", _infoSDKValidation, "\n Found:\n", _existingSDKValidation))
		}
		val _columnsSDKDump: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// applicationDumpReference is the key, so it carries true and 1.
		_columnsSDKDump.put("applicationDumpReference", g_2.a_2("applicationDumpReference", "TEXT", true, 1, null, 1))
		_columnsSDKDump.put("calypsoNumber", g_2.a_2("calypsoNumber", "TEXT", false, 0, null, 1))
		// customerId carries true here, while the column of the same name in SDKValidation carries
		// false.
		_columnsSDKDump.put("customerId", g_2.a_2("customerId", "TEXT", true, 0, null, 1))
		_columnsSDKDump.put("dumpDate", g_2.a_2("dumpDate", "TEXT", false, 0, null, 1))
		_columnsSDKDump.put("dumpType", g_2.a_2("dumpType", "INTEGER", false, 0, null, 1))
		_columnsSDKDump.put("cardImage", g_2.a_2("cardImage", "TEXT", false, 0, null, 1))
		_columnsSDKDump.put("contractList", g_2.a_2("contractList", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKDump: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKDump: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKDump: g_2 = g_2("SDKDump", _columnsSDKDump, _foreignKeysSDKDump, _indicesSDKDump)
		val _existingSDKDump: g_2 = g_2.b_2.a("SDKDump", connection)
		if (!_infoSDKDump.equals(_existingSDKDump)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKDump(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump).\n Expected:\n", _infoSDKDump, "\n Found:\n", _existingSDKDump))
		}
		val _columnsSDKFileData: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// The text id is the key of SDKFileData, so it carries 1.
		_columnsSDKFileData.put("id", g_2.a_2("id", "TEXT", true, 1, null, 1))
		_columnsSDKFileData.put("lid", g_2.a_2("lid", "TEXT", true, 0, null, 1))
		_columnsSDKFileData.put("fileUsage", g_2.a_2("fileUsage", "INTEGER", true, 0, null, 1))
		_columnsSDKFileData.put("fileDataIndex", g_2.a_2("fileDataIndex", "INTEGER", true, 0, null, 1))
		_columnsSDKFileData.put("efType", g_2.a_2("efType", "TEXT", false, 0, null, 1))
		_columnsSDKFileData.put("fileValue", g_2.a_2("fileValue", "TEXT", false, 0, null, 1))
		val _foreignKeysSDKFileData: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesSDKFileData: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoSDKFileData: g_2 = g_2("SDKFileData", _columnsSDKFileData, _foreignKeysSDKFileData, _indicesSDKFileData)
		val _existingSDKFileData: g_2 = g_2.b_2.a("SDKFileData", connection)
		if (!_infoSDKFileData.equals(_existingSDKFileData)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("SDKFileData(eu.zensarel.ticketingandroidlibrary.validation.entities.SDKFileData).\n Expected:\n", _infoSDKFileData, "\n Found:\n", _existingSDKFileData))
		}
		val _columnsPurchasedHistory: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// transactionId is the key of PurchasedHistory, so it carries 1.
		_columnsPurchasedHistory.put("transactionId", g_2.a_2("transactionId", "TEXT", true, 1, null, 1))
		_columnsPurchasedHistory.put("serviceId", g_2.a_2("serviceId", "INTEGER", true, 0, null, 1))
		_columnsPurchasedHistory.put("purchaseDate", g_2.a_2("purchaseDate", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("tariffs", g_2.a_2("tariffs", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("authorizationNumber", g_2.a_2("authorizationNumber", "TEXT", true, 0, null, 1))
		_columnsPurchasedHistory.put("amount", g_2.a_2("amount", "INTEGER", true, 0, null, 1))
		_columnsPurchasedHistory.put("paymentMethod", g_2.a_2("paymentMethod", "INTEGER", true, 0, null, 1))
		val _foreignKeysPurchasedHistory: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesPurchasedHistory: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoPurchasedHistory: g_2 = g_2("PurchasedHistory", _columnsPurchasedHistory, _foreignKeysPurchasedHistory, _indicesPurchasedHistory)
		val _existingPurchasedHistory: g_2 = g_2.b_2.a("PurchasedHistory", connection)
		if (!_infoPurchasedHistory.equals(_existingPurchasedHistory)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("PurchasedHistory(eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.entities.PurchasedHistory).\n Expected:\n", _infoPurchasedHistory, "\n Found:\n", _existingPurchasedHistory))
		}
		val _columnsLog: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// The text id is the key of Log, so it carries 1.
		_columnsLog.put("id", g_2.a_2("id", "TEXT", true, 1, null, 1))
		_columnsLog.put("tag", g_2.a_2("tag", "TEXT", true, 0, null, 1))
		_columnsLog.put("message", g_2.a_2("message", "TEXT", true, 0, null, 1))
		_columnsLog.put("createdTimeStamp", g_2.a_2("createdTimeStamp", "INTEGER", true, 0, null, 1))
		val _foreignKeysLog: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesLog: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoLog: g_2 = g_2("Log", _columnsLog, _foreignKeysLog, _indicesLog)
		val _existingLog: g_2 = g_2.b_2.a("Log", connection)
		if (!_infoLog.equals(_existingLog)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("Log(eu.zensarel.ticketingandroidlibrary.library.database.log.entities.Log).\n Expected:\n", _infoLog, "\n Found:\n", _existingLog))
		}
		val _columnsTransactionStatusDbEntity: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// id carries 1, while transactionId is a plain NOT NULL column that may repeat.
		_columnsTransactionStatusDbEntity.put("id", g_2.a_2("id", "TEXT", true, 1, null, 1))
		_columnsTransactionStatusDbEntity.put("transactionId", g_2.a_2("transactionId", "TEXT", true, 0, null, 1))
		_columnsTransactionStatusDbEntity.put("transactionState", g_2.a_2("transactionState", "INTEGER", true, 0, null, 1))
		val _foreignKeysTransactionStatusDbEntity: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesTransactionStatusDbEntity: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoTransactionStatusDbEntity: g_2 = g_2("TransactionStatusDbEntity", _columnsTransactionStatusDbEntity, _foreignKeysTransactionStatusDbEntity, _indicesTransactionStatusDbEntity)
		val _existingTransactionStatusDbEntity: g_2 = g_2.b_2.a("TransactionStatusDbEntity", connection)
		if (!_infoTransactionStatusDbEntity.equals(_existingTransactionStatusDbEntity)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("TransactionStatusDbEntity(eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity).\n Expected:\n", _infoTransactionStatusDbEntity, "\n Found:\n", _existingTransactionStatusDbEntity))
		}
		val _columnsZone: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// id carries false and 1 together, matching the nullable INTEGER PRIMARY KEY in the CREATE
		// statement.
		_columnsZone.put("id", g_2.a_2("id", "INTEGER", false, 1, null, 1))
		_columnsZone.put("label", g_2.a_2("label", "TEXT", false, 0, null, 1))
		val _foreignKeysZone: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesZone: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoZone: g_2 = g_2("Zone", _columnsZone, _foreignKeysZone, _indicesZone)
		val _existingZone: g_2 = g_2.b_2.a("Zone", connection)
		if (!_infoZone.equals(_existingZone)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("Zone(eu.zensarel.ticketingandroidlibrary.zones.entities.Zone).\n Expected:\n", _infoZone, "\n Found:\n", _existingZone))
		}
		val _columnsAdjacentZone: MutableMap<String, g_2.a_2> = LinkedHashMap()
		// As for Zone, id is a nullable primary key, while zoneRelateds is NOT NULL.
		_columnsAdjacentZone.put("id", g_2.a_2("id", "INTEGER", false, 1, null, 1))
		_columnsAdjacentZone.put("zoneRelateds", g_2.a_2("zoneRelateds", "TEXT", true, 0, null, 1))
		val _foreignKeysAdjacentZone: MutableSet<g_2.c_2> = LinkedHashSet()
		val _indicesAdjacentZone: MutableSet<g_2.d_2> = LinkedHashSet()
		val _infoAdjacentZone: g_2 = g_2("AdjacentZone", _columnsAdjacentZone, _foreignKeysAdjacentZone, _indicesAdjacentZone)
		val _existingAdjacentZone: g_2 = g_2.b_2.a("AdjacentZone", connection)
		if (!_infoAdjacentZone.equals(_existingAdjacentZone)) {
			return RoomOpenDelegate.ValidationResult(false, StringUtils.concat("AdjacentZone(eu.zensarel.ticketingandroidlibrary.zones.entities.AdjacentZone).\n Expected:\n", _infoAdjacentZone, "\n Found:\n", _existingAdjacentZone))
		}
		// Reached only when all sixteen tables matched their expected descriptions.
		return RoomOpenDelegate.ValidationResult(true, null)
	}
}
