/*
 * Room DAO contract for stored ValidationEvent rows and for ContractEntry results, each of which
 * holds a ValidationEvent, a Contract and an SdkCounter.
 */
package eu.zensarel.ticketingandroidlibrary.contracts;

import eu.zensarel.ticketingandroidlibrary.events.ContractEntry;
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent;

import java.util.List;

/**
 * DAO of the event data and the contracts read with them (LibraryDatabase.eventDataDao()); EventDataDaoImpl implements it.
 */
public interface EventDataDao {
    void insertEventData(ValidationEvent eventData);

    void deleteEventData(ValidationEvent eventData);

    ValidationEvent getEventData(int id);

    ContractEntry getFirstContract();

    List<ValidationEvent> getAllEventData();

    /**
     * Returns a single entry matched on both the tariff id and the contract serial number.
     */
    ContractEntry getContractByTariffAndSerial(String tariffId, String contractSerialNumber);

    List<ContractEntry> getContractsWithEvents(String linkedTransportAid);

    List<ContractEntry> getEventDataByLinkedTransportAid(String linkedTransportAid);
}
