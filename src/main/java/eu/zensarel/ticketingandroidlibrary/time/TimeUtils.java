/*
 * Wall-clock helpers working in epoch milliseconds.
 */
package eu.zensarel.ticketingandroidlibrary.time;

import java.time.Instant;

// --- Time helpers ---

public abstract class TimeUtils {
    public static final long now() {
        return Instant.now().toEpochMilli();
    }

    public static final long hoursSince(long value) {
        // Both -1 and 0 mean the time was never set, and they yield Long.MAX_VALUE.
        if (value != -1L && value != 0L) {
            long hours;
            try {
                // Truncates to whole hours: a timestamp 5,400,000 ms old gives 1, and a future
                // timestamp gives zero or less.
                hours = (Instant.now().toEpochMilli() - value) / 3600000;
            } catch (Exception exception) {
                ErrorUtils.logException(exception);
                hours = 0L;
            }

            return hours;
        }

        return Long.MAX_VALUE;
    }
}
