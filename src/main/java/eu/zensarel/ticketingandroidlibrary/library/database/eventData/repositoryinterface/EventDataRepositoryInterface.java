/*
 * Declares the event data store that repositories call. It covers plain EventData inserts,
 * updates, reads by id, a count and a full wipe, plus queries returning EventAndContract pairings
 * selected by holder id, by tariff id, or by a tariff id and contract serial number pair.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.eventData.repositoryinterface;

import androidx.annotation.Keep;

import relations.EventAndContract;

import eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData;

import java.util.List;

@Keep
public interface EventDataRepositoryInterface {

    void deleteAll();

    List<EventAndContract> getAllEventAndContracts(String holderId);

    List<EventAndContract> getAllEventAndContractsAvailable(String holderId);

    List<EventAndContract> getAllEventAndContractsAvailableAndIgnoreContractPriority(String holderId);

    List<EventData> getAllEventDatas();

    int getCount();

    EventAndContract getEventAndContractToSet(String tariffId);

    /**
     * Unlike getEventAndContractToSet, this lookup narrows by contract serial number as well as
     * tariff id.
     */
    EventAndContract getEventContractsByTariffIdAndContractSNForValidationProcess(String tariffId, String contractSerialNumber);

    EventData getEventData(int id);

    EventAndContract getLastEventAndContract();

    List<EventAndContract> getLastEventAndContractsByTariffId(String tariffId);

    void insert(EventData eventData);

    void update(EventData eventData);
}
