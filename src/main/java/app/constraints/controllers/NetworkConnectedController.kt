/*
 * Covers work that needs NetworkType.CONNECTED; the NetworkState counts as constrained unless it
 * is both connected and validated, with reason code 7.
 */
package app.constraints.controllers

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import app.constraints2.NetworkState
import t8.ConstraintTracker
import v8.RawBounds

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    a_2<NetworkState>(tracker) {
    override val reason: Int = 7

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A connected but unvalidated network still returns true, so the work keeps waiting.
        return !value.isConnected || !value.isValidated
    }
}
