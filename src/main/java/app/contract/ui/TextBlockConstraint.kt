/*
 * Places an element 24dp below the parent's top, stretched between 16dp side margins by
 * fillToConstraints, so a 360dp parent gives it 328dp. Its bottom is left unconstrained.
 */
package app.contract.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TextBlockConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 24.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
    }
}
