/*
 * Covers work that requires storage that is not low, with reason code 9; a false tracked Boolean
 * makes isConstrained return true.
 */
package app.constraints.controllers

import androidx.work.impl.constraints.controllers.a_2
import t8.ConstraintTracker
import v8.RawBounds

class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    a_2<Boolean>(tracker) {
    override val reason: Int = 9

    override fun hasConstraint(workSpec: RawBounds): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
