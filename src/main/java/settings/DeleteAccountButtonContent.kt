/*
 * Supplies the row content for the delete-account button, which is one semibold Text centered
 * across the full row width and styled with the theme's textMd. SettingsScreenContent passes it as
 * the content lambda of a Button.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import be.evletor.mivb.mobile.R
import app.theme.Typography

internal val DeleteAccountButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.settings_delete_account),
        Modifier.fillMaxWidth(),
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = Typography().textMd
    )
}
