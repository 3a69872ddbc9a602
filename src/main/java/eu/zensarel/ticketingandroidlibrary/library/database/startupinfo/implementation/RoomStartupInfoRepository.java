/*
 * Manages stored startup info entries through the injected interface and caps the table at eight
 * rows on insert. Writes catch and log any Exception, so a failure reaches the caller only as a
 * false result or not at all, while the read lets exceptions through.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.implementation;

import androidx.annotation.Keep;

import b9.k_2;

import eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.entities.StartupInfo;
import eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.repositoryinterface.StartupInfoInterface;

import logging.ExceptionLogger;

import java.util.List;

@Keep
public final class RoomStartupInfoRepository {
    private final StartupInfoInterface startupInfoInterface;

    public RoomStartupInfoRepository(StartupInfoInterface startupInfoInterface) {
        k_2.i(startupInfoInterface, "startupInfoInterface");

        this.startupInfoInterface = startupInfoInterface;
    }

    public final List<StartupInfo> getAllStartUpInfo() {
        return startupInfoInterface.getAllStartUpInfo();
    }

    /**
     * A failed delete is logged and swallowed, so callers cannot tell whether the table was
     * emptied.
     */
    public final void resetDatabase() {
        try {
            startupInfoInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
    }

    public final boolean insertStartupInfo(StartupInfo startupInfo) {
        k_2.i(startupInfo, "startupInfo");

        try {
            // A count of 7 lets the insert run and return true; a count of 8 or more returns false
            // with nothing written.
            long countDb = startupInfoInterface.getCount();

            // No more than 8 entries are stored
            if (countDb >= 8) {
                return false;
            }

            startupInfoInterface.insert(startupInfo);
            return true;

        } catch (Exception e) {
            ExceptionLogger.log(e, false);
        }
        return false;
    }
}
