package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory

import firebase.AnalyticsHolder

class FirebaseAnalyticsProvider : Factory<FirebaseAnalytics> {
    override fun get(): FirebaseAnalytics = getAnalytics()

    companion object {
        // Lazily creates the shared instance kept in AnalyticsHolder, guarded by its lock.
        @JvmStatic
        fun `getAnalytics`(): FirebaseAnalytics {
            // The outer check skips the lock once the instance exists; the inner one stops a
            // thread that waited on the lock from creating a second instance.
            if (AnalyticsHolder.instance == null) {
                synchronized(AnalyticsHolder.lock) {
                    if (AnalyticsHolder.instance == null) {
                        // FirebaseApp.getInstance() throws IllegalStateException if the default
                        // app is not initialized.
                        val app = FirebaseApp.getInstance()
                        AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                    }
                }
            }

            return AnalyticsHolder.instance!!
        }
    }

}
