/*
 * Covers work that requires charging; while the tracked Boolean is false, isConstrained returns
 * true and the platform charging stop reason applies.
 */
package app.constraints.controllers

import android.app.job.JobParameters
import androidx.work.impl.constraints.controllers.a_2
import t8.BatteryChargingTracker
import v8.RawBounds

class BatteryChargingController(tracker: BatteryChargingTracker) :
    a_2<Boolean>(tracker) {
    override val reason: Int = JobParameters.STOP_REASON_CONSTRAINT_CHARGING

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
