package eu.zensarel.ticketingandroidlibrary.daos;

import eu.zensarel.ticketingandroidlibrary.zone2.Zone;

import java.util.List;

/**
 * The Zone table; ZoneDao_Impl implements it.
 */
public interface ZoneDao {
    void insertAll(Zone... zones);

    List<Zone> getAll();

    void deleteAll();
}
