/*
 * Declares the operations on stored Transport rows: insert, list all, update by serial number,
 * delete by service id, and update end-of-operation data.
 */
package eu.zensarel.ticketingandroidlibrary.transport;

import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport;

import java.util.List;

/**
 * DAO of the Transport table (LibraryDatabase.transportDao()); TransportDaoImpl implements it.
 */
public interface TransportDao {
    void insert(Transport transportFile);

    List<Transport> getAll();

    void updateBySerialNumber(int serviceId, String serialNumber);

    void deleteByServiceId(int serviceId);

    /**
     * Sets the end-of-operation time and both limits for the given serviceId in a single call.
     */
    void updateEndOperationTime(int serviceId, String endOperationTime, int nbOfflineValidationMax, int antiPassbackDuration);
}
