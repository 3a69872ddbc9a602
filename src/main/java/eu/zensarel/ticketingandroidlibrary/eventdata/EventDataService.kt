/*
 * Wraps an EventDataDao holding ValidationEvent records and a DatabaseManager used to reach the
 * transport repository. Saving logs any exception through ErrorUtils instead of propagating it,
 * while the single and full lookups return the DAO's results unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.eventdata

import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDao
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

class EventDataService(val eventDataRepositoryInterface: EventDataDao, val roomManagerStrongReference: DatabaseManager) {

    /**
     * Never throws: a failed insert is only logged, so callers cannot tell whether the event was
     * written.
     */
    fun saveEvent(eventData: ValidationEvent) {
        try {
            eventDataRepositoryInterface.insertEventData(eventData)
        } catch (err: Exception) {
            ErrorUtils.logException(err)
        }
    }
    fun storeEvent(eventData: ValidationEvent) {
        val transportAid = eventData.eventDataLinkedTransportAid
        // An empty linked transport aid is filled from the transport repository's file value
        // before the DAO call.
        if(transportAid.isEmpty()) {
            eventData.eventDataLinkedTransportAid = roomManagerStrongReference.getTransportRepository().getFileValue()
        }
        eventDataRepositoryInterface.deleteEventData(eventData)
    }

    fun getEvent(contractId: Int): ValidationEvent? {
        return eventDataRepositoryInterface.getEventData(contractId)
    }

    fun getAllEvents(): List<ValidationEvent> {
        return eventDataRepositoryInterface.getAllEventData()
    }
}
