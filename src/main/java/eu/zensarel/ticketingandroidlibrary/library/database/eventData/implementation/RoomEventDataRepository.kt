/*
 * Exposes event data and event-contract pairs from the DAO, and scopes the contract lists to the
 * transport aid AppSession reports. Only insertEventData turns DAO failures into a false result;
 * the other methods let exceptions through. Any method that reads AppSession.instance with !!
 * throws if no session exists.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.eventData.implementation

import androidx.annotation.Keep

import relations.EventAndContract

import eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData
import eu.zensarel.ticketingandroidlibrary.library.database.eventData.repositoryinterface.EventDataRepositoryInterface

import logging.ExceptionLogger

import session.AppSession

@Keep
class RoomEventDataRepository constructor(private val eventDataRepositoryInterface: EventDataRepositoryInterface) {

    /**
     * Inserts the input eventData into the database.
     *
     * @param eventData eventData to add to the database.
     */
    fun insertEventData(eventData: EventData): Boolean {
        return try {
            eventDataRepositoryInterface.insert(eventData)
            true
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
            false
        }
    }

    fun updateEventData(eventData: EventData) {
        // An empty aid is filled with the current aid before the update; a non-empty one is kept.
        if (eventData.eventDataLinkedTransportAid.isEmpty()) {
            eventData.eventDataLinkedTransportAid =
                AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
        }
        eventDataRepositoryInterface.update(eventData)
    }

    fun getEventDataFor(id: Int): EventData? {
        return eventDataRepositoryInterface.getEventData(id)
    }

    fun getAllEventDatas(): List<EventData>? {
        return eventDataRepositoryInterface.getAllEventDatas()
    }

    fun getAllEventAndContractsAvailable(): List<EventAndContract>? {
        // Filters by the current aid without a service id, as does the priority-ignoring variant
        // below.
        return eventDataRepositoryInterface.getAllEventAndContractsAvailable(
            AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
        )
    }

    fun getAllEventAndContractsAvailableAndIgnoreContractPriority(): List<EventAndContract>? {
        return eventDataRepositoryInterface.getAllEventAndContractsAvailableAndIgnoreContractPriority(
            AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId()
        )
    }

    fun getEventAndContractToSet(serviceId: Int): EventAndContract? {
        // Uses the aid for the given serviceId, so the result follows that service rather than the
        // session's current one.
        return eventDataRepositoryInterface
            .getEventAndContractToSet(
                AppSession.instance!!.transportInfo().getCurrentTransportAidForServiceId(serviceId)
            )
    }

    fun getLastEventAndContract(): EventAndContract? {
        // Passes no aid, so any scoping is left to the DAO query; the same holds for the tariff
        // and serial number lookup below.
        return eventDataRepositoryInterface.getLastEventAndContract()
    }

    fun getEventContractsByTariffIdAndContractSNForValidationProcess(
        tariffId: String,
        contractSerialNumber: String,
    ): EventAndContract? {
        return eventDataRepositoryInterface
            .getEventContractsByTariffIdAndContractSNForValidationProcess(
                tariffId, contractSerialNumber
            )
    }
}
