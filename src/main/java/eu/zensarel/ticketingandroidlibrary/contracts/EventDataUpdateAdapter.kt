/*
 * Rewrites an existing EventData row from a ValidationEvent through a prepared UPDATE. It binds
 * the same 32 values, in the same order, as the insert adapter. A 33rd placeholder carries the
 * eventId that selects the row. Room's EntityDeleteOrUpdateAdapter compiles createQuery once and
 * calls bind once per entity.
 */
package eu.zensarel.ticketingandroidlibrary.contracts

import androidx.room.EntityDeleteOrUpdateAdapter

import androidx.sqlite.SQLiteStatement

import com.google.gson.Gson

import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent

internal class EventDataUpdateAdapter(
	val database: EventDataDaoImpl,
) : EntityDeleteOrUpdateAdapter<ValidationEvent>() {

	/**
	 * Positions 1 to 32 must follow the SET list in createQuery exactly. Property and column names
	 * differ in places: linkedTransportId goes to eventD_serviceId, totalJourneys to
	 * eventTotalJourneys and auxiliaryValue to counterStartReference. If this list changes, the
	 * insert adapter's list must change in the same way, or inserts and updates will write
	 * different layouts.
	 */
	override fun bind(statement: SQLiteStatement, entity: ValidationEvent) {
		statement.bindLong(1, entity.eventId.toLong())
		statement.bindLong(2, entity.linkedTransportId.toLong())
		statement.bindText(3, entity.eventDataLinkedTransportAid)
		statement.bindLong(4, entity.contractPointer.toLong())
		statement.bindLong(5, entity.versionNumber.toLong())
		statement.bindText(6, entity.eventDateStamp)
		statement.bindText(7, entity.eventTimeStamp)
		statement.bindLong(8, entity.networkId.toLong())
		statement.bindLong(9, entity.serviceProvider.toLong())
		statement.bindLong(10, entity.eventCode.toLong())
		statement.bindLong(11, entity.totalJourneys.toLong())
		statement.bindText(12, entity.eventLocationId)
		statement.bindText(13, entity.eventRouteNumber)
		statement.bindText(14, entity.eventJourneyRun)
		statement.bindText(15, entity.eventDeviceId)
		statement.bindText(16, entity.eventDestination)
		val _tmpInterchangePassengers = entity.interchangePassengers
		if (_tmpInterchangePassengers == null) {
			statement.bindNull(17)
		} else {
			statement.bindLong(17, _tmpInterchangePassengers.toLong())
		}
		val _tmpPriceAmount = entity.priceAmount
		if (_tmpPriceAmount == null) {
			statement.bindNull(18)
		} else {
			statement.bindLong(18, _tmpPriceAmount.toLong())
		}
		statement.bindText(19, entity.eventDataFirstDateStamp)
		statement.bindText(20, entity.eventDataFirstTimeStamp)
		statement.bindText(21, entity.eventDataFirstLocation)
		statement.bindText(22, entity.eventTypeTransport)
		statement.bindLong(23, entity.typeCircumstance.toLong())
		statement.bindText(24, entity.contractProvider)
		statement.bindText(25, entity.codeQRData)
		statement.bindText(26, entity.tariffId)
		// The list is stored as Gson JSON text, matching what the insert adapter writes.
		val _tmpInspectionElements= Gson().toJson(entity.inspectionElements)
		statement.bindText(27, _tmpInspectionElements)
		val _tmpStibInspectionElements = entity.stibInspectionElements
		if (_tmpStibInspectionElements == null) {
			statement.bindNull(28)
		} else {
			statement.bindText(28, _tmpStibInspectionElements)
		}
		val _tmpSncbInspectionElements = entity.sncbInspectionElements
		if (_tmpSncbInspectionElements == null) {
			statement.bindNull(29)
		} else {
			statement.bindText(29, _tmpSncbInspectionElements)
		}
		val _tmpDelijnInspectionElements = entity.delijnInspectionElements
		if (_tmpDelijnInspectionElements == null) {
			statement.bindNull(30)
		} else {
			statement.bindText(30, _tmpDelijnInspectionElements)
		}
		val _tmpValidationDataHistory = entity.validationDataHistory
		if (_tmpValidationDataHistory == null) {
			statement.bindNull(31)
		} else {
			statement.bindText(31, _tmpValidationDataHistory)
		}
		val _tmpAuxiliaryValue = entity.auxiliaryValue
		if (_tmpAuxiliaryValue == null) {
			statement.bindNull(32)
		} else {
			statement.bindLong(32, _tmpAuxiliaryValue.toLong())
		}
		// Position 33 feeds the WHERE clause. Because the same eventId is also written to position
		// 1, the row keeps its key; an event with no stored row updates nothing.
		statement.bindLong(33, entity.eventId.toLong())
	}

	/**
	 * With OR ABORT, a constraint violation cancels this statement and undoes its changes, where
	 * the insert adapter would replace the row instead.
	 */
	override fun createQuery(): String =
		"UPDATE OR ABORT `EventData` SET `eventId` = ?,`eventD_serviceId` = ?,`eventDataLinkedTransportAid` = ?,`contractPointer` = ?,`eventVersionNumber` = ?,`eventDateStamp` = ?,`eventTimeStamp` = ?,`eventNetworkId` = ?,`eventServiceProvider` = ?,`eventCode` = ?,`eventTotalJourneys` = ?,`eventLocationId` = ?,`eventRouteNumber` = ?,`eventJourneyRun` = ?,`eventDeviceId` = ?,`eventDestination` = ?,`eventInterchangePassengers` = ?,`eventPriceAmount` = ?,`eventDataFirstDateStamp` = ?,`eventDataFirstTimeStamp` = ?,`eventDataFirstLocation` = ?,`eventTypeTransport` = ?,`eventTypeCircumstance` = ?,`contractProvider` = ?,`codeQRData` = ?,`tariffId` = ?,`inspectionElements` = ?,`stibInspectionElements` = ?,`sncbInspectionElements` = ?,`delijnInspectionElements` = ?,`validationDataHistory` = ?,`counterStartReference` = ? WHERE `eventId` = ?"
}
