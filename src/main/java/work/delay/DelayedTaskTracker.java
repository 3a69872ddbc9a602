/*
 * Holds the collaborators for tracking delayed work: a scheduler, a work launcher, a clock and a
 * map of pending runnables. The constructor stores the three given objects and starts with an
 * empty map.
 */
package work.delay;

import java.util.HashMap;

import app.work.WorkScheduler;

import work.core.Clock;
import work.core.WorkLauncher;
import work.core.WorkLog;

public class DelayedTaskTracker {
    /**
     * Log tag built once by adding the work log prefix to the tracker's name.
     */
    public static final String tag = WorkLog.tagWithPrefix("DelayedWorkTracker");

    public final WorkLauncher workLauncher;
    public final Clock clock;

    public final WorkScheduler workScheduler;

    /**
     * Empty at construction; it is the map meant to hold the pending runnables.
     */
    public final HashMap pendingRunnables;

    public DelayedTaskTracker(WorkScheduler workScheduler, WorkLauncher workLauncher,
                              Clock clock) {
        this.workScheduler = workScheduler;
        this.workLauncher = workLauncher;
        this.clock = clock;
        this.pendingRunnables = new HashMap<>();
    }

}
