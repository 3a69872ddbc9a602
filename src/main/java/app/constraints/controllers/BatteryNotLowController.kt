/*
 * Covers work that requires a battery that is not low; a false tracked value means constrained,
 * reported with the WorkInfo battery-not-low stop reason.
 */
package app.constraints.controllers

import androidx.work.WorkInfo
import androidx.work.impl.constraints.controllers.a_2
import t8.ConstraintTracker
import v8.RawBounds

class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    a_2<Boolean>(tracker) {
    override val reason: Int = WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
