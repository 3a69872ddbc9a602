/*
 * Wraps a LogRepositoryInterface for log rows. deleteAll and insertLog swallow exceptions after
 * reporting them to ExceptionLogger, while getAllLogs lets read errors propagate and orders the
 * rows before returning them.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.log.implementation;

import androidx.annotation.Keep;
import androidx.compose.ui.node.l_2;

import kotlin.jvm.internal.Intrinsics;

import eu.zensarel.ticketingandroidlibrary.library.database.log.entities.Log;
import eu.zensarel.ticketingandroidlibrary.library.database.log.repositoryinterface.LogRepositoryInterface;

import errors.ExceptionLogger;

import sorting.Sorter;

@Keep
public final class RoomLogRepository {
    private final LogRepositoryInterface logRepositoryInterface;

    public RoomLogRepository(LogRepositoryInterface logRepositoryInterface) {
        Intrinsics.checkNotNullParameter(logRepositoryInterface, "logRepositoryInterface");
        this.logRepositoryInterface = logRepositoryInterface;
    }

    public final void deleteAll() {
        try {
            this.logRepositoryInterface.deleteAll();
        } catch (Exception e) {
            ExceptionLogger.report(e, false);
        }
    }

    public final Log[] getAllLogs() {
        Log[] all = this.logRepositoryInterface.getAll();
        // Arrays of zero or one log skip the sort; longer ones are passed to Sorter.sort with an
        // l_2 built from 13, and that same array is returned.
        if (all.length > 1) {
            Sorter.sort(new l_2(13), all);
        }
        return all;
    }

    public final void insertLog(Log log) {
        Intrinsics.checkNotNullParameter(log, "log");
        try {
            this.logRepositoryInterface.insert(log);
        } catch (Exception e) {
            ExceptionLogger.report(e, false);
        }
    }
}
