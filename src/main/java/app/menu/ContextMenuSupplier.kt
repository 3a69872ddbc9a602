/*
 * Supplies a context-menu value on demand, choosing the work by kind. Kinds 0 and 1 call menu.e.d
 * with the key dataBuilder or positioner, the matching state field and a dispatcher, then return
 * whatever was put in ref. Kind 1's task is another supplier of kind 2. Kind 2 asks scope for a
 * positioner for the coordinates from menu.c and returns its position.
 */
package app.menu

import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.z_2
import callbacks.ActionCallback
import contextmenu.ContextMenuHost
import app.compose.tools.ActionDispatcher
import kotlin.jvm.internal.Ref
import app.sqlite.DispatchingTask

class ContextMenuSupplier(
    val menu: androidx.compose.foundation.text.contextmenu.internal.a_2,
    val scope: ContextMenuHost,
    val kind: Int,
) : ActionCallback {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val state = menu
                val dataBuilder = state.f
                val buildTask = DispatchingTask(scope, 15)
                val ref = Ref.ObjectRef<Any?>()
                // The dispatcher stores the built value in ref
                state.e.d("dataBuilder", dataBuilder, ActionDispatcher(4, ref, buildTask))
                // If ref is still null after the call, an UninitializedPropertyAccessException is
                // thrown instead of returning null.
                return ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            }
            1 -> {
                val state = menu
                val positioner = state.g
                val positionTask = ContextMenuSupplier(state, scope, 2)
                val ref = Ref.ObjectRef<Any?>()
                state.e.d("positioner", positioner, ActionDispatcher(4, ref, positionTask))
                return ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            }
            else -> {
                val coordinates = menu.c.invoke() as z_2
                return scope.positionerFor(coordinates).positionOf(a0_2.d(coordinates))
            }
        }
    }
}
