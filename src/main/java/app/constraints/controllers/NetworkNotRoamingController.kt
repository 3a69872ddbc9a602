/*
 * Covers work that needs NetworkType.NOT_ROAMING, with reason code 7; isConstrained is false only
 * for a connected NetworkState that is not roaming, and TAG holds a prefixed log tag.
 */
package app.constraints.controllers

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import app.constraints2.NetworkState
import m8.WorkLog
import t8.ConstraintTracker
import v8.RawBounds

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    a_2<NetworkState>(tracker) {
    override val reason: Int = 7

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Roaming while connected returns true, so the work keeps waiting.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        val TAG: String =
            WorkLog.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
