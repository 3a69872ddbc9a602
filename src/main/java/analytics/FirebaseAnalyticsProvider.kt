package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class FirebaseAnalyticsProvider : Factory<FirebaseAnalytics> {
    override fun get(): FirebaseAnalytics = getAnalytics()

    companion object {
        // Firebase's analytics extension creates the shared instance once, under its lock, from the
        // default FirebaseApp (FirebaseApp.getInstance() throws if it is not initialised).
        @JvmStatic
        fun `getAnalytics`(): FirebaseAnalytics {
            return Firebase.analytics
        }
    }

}
