/*
 * A reusable constrain block that places an element 16dp below anchorSet, 24dp above the parent's
 * bottom and 16dp from each side. An instance can be passed where constrainAs expects its block.
 */
package app.contract.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenteredConstraint(
    val anchorSet: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchorSet.bottom, margin = 16.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 24.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
    }
}
