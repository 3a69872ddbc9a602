/*
 * Groups persisted app events into one AccessSession per AccessTokenAppIdPair, held in a map
 * guarded by this store's monitor. addPersistedEvents walks each key's event list, fetching or
 * creating the session for that key and appending the events to it. eventCount later sums the
 * sessions' event lists, and getSession and keySet expose the map.
 */
package app.analytics.events

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import crash.CrashGuard
import identity.IdentityProvider
import sdk.SdkContext

internal class SessionEventStore {
    private val stateMap = HashMap<AccessTokenAppIdPair, AccessSession>()

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents) {
        // The entries are only read while the crash guard allows it
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        // If the guard already flags this object, or reading the events throws, entries stays null
        // and the whole batch is dropped.
        if (!CrashGuard.isCrashing(persistedEvents)) {
            try {
                entries = persistedEvents.events.entries
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, persistedEvents)
            }
        }
        if (entries == null) {
            return
        }
        for ((key, value) in entries) {
            val session = getOrCreateSession(key)
            // A null session means no identity provider was available, so that key's events are
            // skipped.
            if (session != null) {
                for (appEvent in value) {
                    session.addEvent(appEvent)
                }
            }
        }
    }

    @Synchronized
    fun getSession(accessTokenAppIdPair: AccessTokenAppIdPair): AccessSession? {
        return stateMap[accessTokenAppIdPair]
    }

    @get:Synchronized
    val eventCount: Int
        get() {
            var sum = 0
            for (sess in stateMap.values) {
                // Each session is locked while the store's lock is held, and a flagged or throwing
                // session counts as 0; for example, sessions of 3 and 2 events plus one failing
                // session give 5.
                val size = synchronized(sess) {
                    if (!CrashGuard.isCrashing(sess)) {
                        try {
                            sess.events.size
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(e, sess)
                            0
                        }
                    } else {
                        0
                    }
                }
                sum += size
            }
            return sum
        }

    @Synchronized
    private fun getOrCreateSession(accessTokenAppIdPair: AccessTokenAppIdPair): AccessSession? {
        var session = stateMap[accessTokenAppIdPair]
        if (session == null) {
            val ctx = SdkContext.getApplicationContext()
            val identityProvider =
                IdentityProvider.getInstance(ctx)
            if (identityProvider != null) {
                session = AccessSession(
                    identityProvider,
                    AppEventsLogger.getAnonymousAppDeviceGUID(ctx)
                )
            }
        }
        if (session == null) {
            return null
        }
        stateMap[accessTokenAppIdPair] = session
        return session
    }

    /**
     * Returns the map's own key view rather than a copy, so it reflects later additions.
     */
    @get:Synchronized
    val keySet: Set<AccessTokenAppIdPair>
        get() = stateMap.keys
}
