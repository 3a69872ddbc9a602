package app.constraints.controllers

import androidx.work.impl.constraints.controllers.a_2
import t8.BatteryChargingTracker
import v8.RawBounds

class BatteryChargingController(tracker: BatteryChargingTracker) :
    a_2<Boolean>(tracker) {
    override val reason: Int = 5

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiresCharging
    }

    /**
     * Any false value from the tracker counts as constrained; only true clears it.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
