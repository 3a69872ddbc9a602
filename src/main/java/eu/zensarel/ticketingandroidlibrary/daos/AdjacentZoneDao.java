/*
 * Room DAO for AdjacentZone rows: bulk insert from varargs, read all rows or one by its int id,
 * and clear the table.
 */
package eu.zensarel.ticketingandroidlibrary.daos;

import eu.zensarel.ticketingandroidlibrary.zone2.AdjacentZone;

import java.util.List;

/**
 * The AdjacentZone table; AdjacentZoneDao_Impl implements it.
 */
public interface AdjacentZoneDao {
    void insertAll(AdjacentZone... adjacentZones);

    List<AdjacentZone> getAll();

    AdjacentZone findById(int id);

    void deleteAll();
}
