/*
 * Holds this listener's log tag and an interval of one hour, 3,600,000 milliseconds.
 */
package app.work

import java.util.concurrent.TimeUnit

internal object UnfinishedWorkListener {
    val TAG = WorkLog.tagWithPrefix("UnfinishedWorkListener")
    val INTERVAL_MILLIS =
        TimeUnit.HOURS.toMillis(1)
}
