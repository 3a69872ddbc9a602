/*
 * Extends j_2 with one suspending call that takes a NodeCoordinator and a callback.
 */
package app.ui.input

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.j_2
import functions.ActionCallback

interface SuspendingInputHandler : j_2 {
    suspend fun processSuspend(placeholder2: NodeCoordinator, action: ActionCallback): Any
}
