package eu.zensarel.ticketingandroidlibrary.database2;

import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord;
/**
 * The SDKValidation table; ValidationDaoImpl implements it and LibraryDatabase.validationDao() returns it.
 */
public interface ValidationDao {
    void insertValidation(SyncRecord validation);

    SyncRecord[] findByLinkedTransportAid(String linkedTransportAid);

    int count();

    void deleteByLinkedTransportAid(String linkedTransportAid);

    void deleteAll();

    void clearAll();
}
