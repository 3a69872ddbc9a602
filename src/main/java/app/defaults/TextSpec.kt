/*
 * Holds text either as a literal string or as a string resource id with format arguments. It
 * resolves later through a Context, or through stringResource inside composition.
 */
package app.defaults

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class TextSpec {

    fun resolve(context: Context) = when (this) {
        is DynamicString -> value
        is ResourceString -> context.getString(resId, *args)
    }

    @Composable
    fun resolveComposable() = when (this) {
        is DynamicString -> value
        is ResourceString -> stringResource(resId, *args)
    }


    data class DynamicString(
        val value: String,
    ) : TextSpec()


    /**
     * Not a data class, so two instances with the same id and arguments are not equal under ==.
     */
    class ResourceString(
        @param:StringRes val resId: Int,
        vararg val args: Any,
    ) : TextSpec()
}
