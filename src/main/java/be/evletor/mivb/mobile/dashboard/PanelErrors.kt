package be.evletor.mivb.mobile.dashboard

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The profile has no favourite stop: the panel shows its empty-favourites placeholder. */
class NoFavoriteException : Exception("No favorite")

/** The profile has no address: the panel shows its empty-address card. */
class AddressNotFoundException : Exception("No address")

/** A failed load of the default panel; [shouldReport]: worth sending to the crash reporter. */
class PanelError(val throwable: Throwable, val shouldReport: Boolean)

object ErrorLogUtils {
    fun reportError(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
