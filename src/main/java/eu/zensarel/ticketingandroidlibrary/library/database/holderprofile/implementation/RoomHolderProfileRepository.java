/*
 * Wraps a HolderProfileRepositoryInterface and guards its writes with try blocks that report any
 * exception to ExceptionLogger instead of throwing. Inserts are capped by checking the stored
 * count first. The boolean result gives the same false for a full store and for a failed call.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.implementation;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities.HolderProfile;
import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.repositoryinterface.HolderProfileRepositoryInterface;

import errors.ExceptionLogger;

import java.util.List;

@Keep
public final class RoomHolderProfileRepository {
    private final HolderProfileRepositoryInterface holderProfileRepositoryInterface;

    public RoomHolderProfileRepository(HolderProfileRepositoryInterface holderProfileRepositoryInterface) {
        Intrinsics.checkNotNullParameter(holderProfileRepositoryInterface, "holderProfileRepositoryInterface");
        this.holderProfileRepositoryInterface = holderProfileRepositoryInterface;
    }

    /**
     * Not wrapped in a try, so exceptions from the underlying read reach the caller, unlike the
     * insert and reset paths.
     */
    public final List<HolderProfile> getAllEnvironmentAndHolders() {
        return this.holderProfileRepositoryInterface.getAllEnvironmentAndHolders();
    }

    public final boolean insertHolderProfile(HolderProfile holderProfile) {
        Intrinsics.checkNotNullParameter(holderProfile, "holderProfile");
        try {
            // At most 8 holder profiles are stored
            if (this.holderProfileRepositoryInterface.getCount() < 8) {
                // With 7 profiles stored, the count check passes and this eighth insert returns
                // true; at 8, the method skips the insert and returns false.
                this.holderProfileRepositoryInterface.insert(holderProfile);
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.report(e, false);
        }
        return false;
    }

    public final void resetDatabase() {
        try {
            this.holderProfileRepositoryInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.report(e, false);
        }
    }
}
