/*
 * Constrains an element 16dp below anchorSet and 72dp in from both parent edges. Because width is
 * fillToConstraints, a 360dp-wide parent stretches the element to 360 − 144 = 216dp.
 */
package app.contract.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OffsetConstraintBlock(
    val anchorSet: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.top.linkTo(anchorSet.bottom, margin = 16.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 72.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 72.dp)
    }
}
