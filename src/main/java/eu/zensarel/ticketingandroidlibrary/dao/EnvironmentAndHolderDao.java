/*
 * Room DAO for EnvironmentAndHolder rows: insert and update single rows, read all rows or count
 * them, and fetch one by its linked transport AID.
 */
package eu.zensarel.ticketingandroidlibrary.dao;

import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder;

import java.util.List;

/**
 * DAO of the EnvironmentAndHolder table (LibraryDatabase.environmentAndHolderDao()); EnvironmentAndHolderDaoImpl implements it.
 */
public interface EnvironmentAndHolderDao {
    void insert(EnvironmentAndHolder environmentAndHolder);

    void update(EnvironmentAndHolder environmentAndHolder);

    List<EnvironmentAndHolder> getAll();

    /**
     * Lets callers test for stored rows without loading them through getAll().
     */
    int count();

    EnvironmentAndHolder getByAid(String envAndHolderLinkedTransportAid);
}
