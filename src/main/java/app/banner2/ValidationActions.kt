/*
 * Stacks two full-width buttons above the navigation bar, 12 dp apart. The first is a primary
 * button labeled by title. The second is a secondary-styled button with an optional right icon.
 * The caller supplies each button's label, enabled state and click handler, so this composable
 * holds no state of its own.
 */
package app.banner2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.HorizontalButton

@Composable
internal fun ValidationActions(
    title: String,
    primaryEnabled: Boolean,
    onPrimaryClick: () -> Unit,
    secondaryLabel: String,
    secondaryIcon: Int?,
    secondaryEnabled: Boolean,
    onSecondaryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalButton(
            modifier = Modifier.fillMaxWidth(),
            label = title,
            enabled = primaryEnabled,
            onClick = onPrimaryClick,
        )
        // secondaryIcon is a drawable resource id passed as rightIcon, or null for a button
        // without an icon.
        HorizontalButton(
            modifier = Modifier.fillMaxWidth(),
            label = secondaryLabel,
            rightIcon = secondaryIcon,
            buttonType = ButtonType.SECONDARY,
            enabled = secondaryEnabled,
            onClick = onSecondaryClick,
                    )
    }
}
