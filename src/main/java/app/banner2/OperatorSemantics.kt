/*
 * Sets accessibility semantics for an operator item. It marks the item disabled when it isn't
 * interactive and announces it as a checkbox. Its state description is the operator name, a comma,
 * then the localized enabled or disabled word chosen by enabled.
 */
package app.banner2

import android.content.Context

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

import be.evletor.mivb.mobile.R

class OperatorSemantics(
    private val isInteractive: Boolean,
    private val operator: Operator,
    private val enabled: Boolean,
    private val context: Context
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (!isInteractive) semantics.disabled()

        val stateText = if (enabled) context.getString(R.string.Gen_Enabled) else context.getString(R.string.Gen_Disabled)
        semantics.stateDescription = "${operator.name}, $stateText"
        semantics.role = Role.Checkbox
    }
}
