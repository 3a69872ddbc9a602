/*
 * Runs one of four actions chosen by kind, with target as the captured object: kind 0 stores the
 * argument on the object from target's d(), 1 resumes target as a continuation, 2 maps a snapshot
 * value through target, and every other kind pairs the argument with a fresh id.
 */
package app.screens

import androidx.compose.runtime.SnapshotMutationPolicy
import kotlin.coroutines.resume

class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as androidx.compose.ui.layout.z_2
                (target as b2.x0_2).d()?.let { decorationBox ->
                    decorationBox.c = coordinates
                }
            }
            1 -> {
                val continuation = target as ow.i_2<Unit>
                // A continuation may be resumed only once, so an instance of kind 1 must be
                // invoked only once.
                continuation.resume(Unit)
            }
            2 -> {
                val it = p1 as? z2.p_2
                    ?: throw IllegalArgumentException("Failed requirement.")
                val value = it.value?.let {
                    (target as y2.j_2<Any?, Any>).a(it)
                }
                val endKey = it.e() as SnapshotMutationPolicy<Any?>
                return androidx.compose.runtime.f_2.i(value, endKey)
            }
            else -> {
                val override = p1 as androidx.compose.runtime.snapshots.a_2
                // Take the next id under the shared lock.
                val key = synchronized(z2.o_2.c) {
                    // Post-increment: if e is 4, this call gets key 4 and the next gets 5.
                    val keyInt = z2.o_2.e
                    z2.o_2.e = keyInt + 1
                    keyInt
                }
                return z2.g_2(key, override, target as ((Any?) -> Any?)?)
            }
        }
        return Unit
    }
}
