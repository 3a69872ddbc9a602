package app.itinerary2

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class FunctionConditionAdapter(
    val function: () -> Any?
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    /**
     * The wrapped function must return a Boolean, or the cast throws ClassCastException.
     */
    override fun onNavigateUp() = function.invoke() as Boolean

    /**
     * Equal only to an OnNavigateUpListener FunctionAdapter wrapping an equal function, which keeps it consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        val adapter = other as? FunctionAdapter ?: return false
        return if (other !is AppBarConfiguration.OnNavigateUpListener) {
            false
        } else {
            function == adapter.functionDelegate
        }
    }

    override fun getFunctionDelegate() = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
