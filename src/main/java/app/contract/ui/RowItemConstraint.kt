/*
 * Centers an element vertically in the parent by linking both its top and bottom, and pins its end
 * edge to the parent's end.
 */
package app.contract.ui

import androidx.constraintlayout.compose.ConstrainScope

object RowItemConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
