package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash and log reporting, on Firebase Crashlytics. Where Firebase is not set up
 * (no default FirebaseApp), reports are dropped.
 */
class CrashReporter private constructor() {

    private val crashlytics: FirebaseCrashlytics?
        get() = try { FirebaseCrashlytics.getInstance() } catch (e: IllegalStateException) { null }

    fun log(message: String) {
        crashlytics?.log(message)
    }

    fun recordException(throwable: Throwable) {
        crashlytics?.recordException(throwable)
    }

    fun logException(throwable: Throwable) = recordException(throwable)

    companion object {
        private val INSTANCE = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = INSTANCE

        @JvmStatic
        fun instance(): CrashReporter = INSTANCE
    }
}
