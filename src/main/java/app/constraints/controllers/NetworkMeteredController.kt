/*
 * Covers work that needs NetworkType.METERED, with reason code 7; the work is unconstrained only
 * when the NetworkState is both connected and metered, and TAG holds a prefixed log tag.
 */
package app.constraints.controllers

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import app.constraints2.NetworkState
import m8.WorkLog
import t8.ConstraintTracker
import v8.RawBounds

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) :
    a_2<NetworkState>(tracker) {
    override val reason: Int = 7

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // An unmetered connection returns true, and so does having no connection at all.
        return !value.isConnected || !value.isMetered
    }

    companion object {
        val TAG: String =
            WorkLog.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
