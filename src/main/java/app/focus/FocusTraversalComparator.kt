/*
 * Orders focus target nodes. Nodes that pass the g_2.d check sort before nodes that fail it, and
 * two failing nodes tie. Two passing nodes on different layout nodes are ordered by x() of the
 * first nodes where their root paths differ.
 */
package app.focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

class FocusTraversalComparator : Comparator<Any> {

    override fun compare(left: Any, right: Any): Int {
        val first = left as FocusTargetNode
        val second = right as FocusTargetNode
        val firstEligible = androidx.compose.ui.focus.g_2.d(first)
        var i = 0
        if (firstEligible && androidx.compose.ui.focus.g_2.d(second)) {
            var firstLayout: LayoutNode? = androidx.compose.ui.node.n_2.r(first)
            var secondLayout: LayoutNode? = androidx.compose.ui.node.n_2.r(second)
            if (firstLayout != secondLayout) {
                // Paths from the root down to each node
                val firstPath = ArrayList<LayoutNode>()
                while (firstLayout != null) {
                    firstPath.add(0, firstLayout)
                    firstLayout = firstLayout.w()
                }
                val secondPath = ArrayList<LayoutNode>()
                while (secondLayout != null) {
                    secondPath.add(0, secondLayout)
                    secondLayout = secondLayout.w()
                }
                // For example, paths [root, A, B] and [root, A, C] give min 2. Indices 0 and 1
                // match, so B.x() is compared with C.x().
                val min = minOf(firstPath.size - 1, secondPath.size - 1)
                if (min >= 0) {
                    while (true) {
                        if (firstPath[i] != secondPath[i]) {
                            return firstPath[i].x().compareTo(secondPath[i].x())
                        }
                        if (i == min) {
                            break
                        }
                        i++
                    }
                }
                // This is reached when one path is a prefix of the other, as when one layout node
                // is an ancestor of the other. It is also reached when either path is empty.
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
        } else {
            if (androidx.compose.ui.focus.g_2.d(first)) {
                return -1
            }
            if (androidx.compose.ui.focus.g_2.d(second)) {
                return 1
            }
        }
        // Also returned when both nodes resolve to the same layout node.
        return 0
    }

    companion object {
        @JvmField
        val instance = FocusTraversalComparator()
    }
}
