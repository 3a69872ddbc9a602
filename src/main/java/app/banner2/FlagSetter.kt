/*
 * Callback that ignores its argument and sets target to true when condition is currently true;
 * both kind branches behave the same.
 */
package app.banner2

import androidx.compose.runtime.MutableState

class FlagSetter(
    private val condition: MutableState<Boolean>,
    private val target: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (condition.value) target.value = true
            else -> if (condition.value) target.value = true
        }
    }
}
