/*
 * Pins an element to the parent's bottom-start corner with no margins, using one shared stateless
 * object.
 */
package app.contract.ui

import androidx.constraintlayout.compose.ConstrainScope

object IconRowConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
