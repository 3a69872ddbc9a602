/*
 * Wraps an AdjacentZoneRepositoryInterface so that no Exception from it reaches the caller. Each
 * method makes one delegated call, passes any failure to ExceptionLogger.log, and then falls back:
 * deleteAll and insertAll do nothing more, the adjacency check returns false, and the listing
 * returns a new empty ArrayList.
 */
package eu.zensarel.ticketingandroidlibrary.zones.infra.roomrepository;

import androidx.annotation.Keep;

import eu.zensarel.ticketingandroidlibrary.zones.domain.repositoryinterface.AdjacentZoneRepositoryInterface;
import eu.zensarel.ticketingandroidlibrary.zones.entities.AdjacentZone;

import i8.ExceptionLogger;

import ad.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class RoomAdjacentZoneRepository {

    private final AdjacentZoneRepositoryInterface adjacentZoneRepositoryInterface;

    public RoomAdjacentZoneRepository(
            AdjacentZoneRepositoryInterface adjacentZoneRepositoryInterface
    ) {
        this.adjacentZoneRepositoryInterface = adjacentZoneRepositoryInterface;
    }

    public void deleteAll() {
        try {
            adjacentZoneRepositoryInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }

    /**
     * Fetches the AdjacentZone record for currentZone and returns true only when that record
     * exists and ListUtils.contains finds followingZone in its related zones. A missing record and
     * a failed lookup both give false, so callers cannot tell them apart. Only currentZone's
     * record is read, so (1, 2) can be true while (2, 1) is false.
     */
    public boolean areFollowingZoneAdjacent(int currentZone, int followingZone) {
        try {
            AdjacentZone adjacentZone =
                    adjacentZoneRepositoryInterface.getAdjacentZoneFor(currentZone);
            if (adjacentZone != null &&
                    ListUtils.contains(adjacentZone.getZoneRelateds(), followingZone)) {
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
        return false;
    }

    public List<AdjacentZone> getAllAdjacentZones() {
        try {
            return adjacentZoneRepositoryInterface.getAllAdjacentZones();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
            return new ArrayList<>();
        }
    }

    public void insertAll(AdjacentZone[] adjacentZones) {
        try {
            adjacentZoneRepositoryInterface.insertAll(adjacentZones);
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }
}
