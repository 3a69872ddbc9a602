/*
 * Covers work that needs an unmetered network, with reason code 7; a connected, unmetered
 * NetworkState leaves the work unconstrained.
 */
package app.constraints.controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import app.constraints2.NetworkState
import t8.ConstraintTracker
import v8.RawBounds

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    a_2<NetworkState>(tracker) {
    override val reason: Int = 7

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // && binds before ||, so UNMETERED always matches, while TEMPORARILY_UNMETERED counts only
        // from API 30; on API 29 such work returns false here.
        return type == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
