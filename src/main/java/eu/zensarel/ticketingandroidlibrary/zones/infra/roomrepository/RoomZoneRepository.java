/*
 * Wraps a ZoneRepositoryInterface so that no Exception from it reaches the caller: each method
 * delegates once, logs any failure through ExceptionLogger.log, and then either does nothing or
 * returns a new empty ArrayList.
 */
package eu.zensarel.ticketingandroidlibrary.zones.infra.roomrepository;

import androidx.annotation.Keep;

import eu.zensarel.ticketingandroidlibrary.zones.domain.repositoryinterface.ZoneRepositoryInterface;
import eu.zensarel.ticketingandroidlibrary.zones.entities.Zone;

import i8.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class RoomZoneRepository {

    private final ZoneRepositoryInterface zoneRepositoryInterface;

    public RoomZoneRepository(
            ZoneRepositoryInterface zoneRepositoryInterface
    ) {
        this.zoneRepositoryInterface = zoneRepositoryInterface;
    }

    public void deleteAll() {
        try {
            zoneRepositoryInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }

    /**
     * A failed read returns an empty list, the same result as having no zones stored, so callers
     * cannot tell an error from an empty store.
     */
    public List<Zone> getAllZones() {
        try {
            return zoneRepositoryInterface.getAllZones();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
            return new ArrayList<>();
        }
    }

    public void insertAll(Zone[] zones) {
        try {
            zoneRepositoryInterface.insertAll(zones);
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }
}
