package eu.zensarel.ticketingandroidlibrary.dao2;

import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter;

import java.util.List;

/**
 * The SDKCounter table; CounterDaoImpl implements it and LibraryDatabase.counterDao() returns it.
 */
public interface CounterDao {
    void insert(SdkCounter counter);

    void update(SdkCounter counter);

    List<SdkCounter> getAllCounters();
}
