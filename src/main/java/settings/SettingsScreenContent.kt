/*
 * Builds the settings screen body as a composable lambda that takes the scaffold padding and lays
 * everything out in a scrollable, centered column. The account, app, support and about sections
 * come first, in that order. Logout and delete-account controls follow, but only for a logged-in
 * user, and the version line comes last. The caller owns showLogoutDialog: the delete button sets
 * it to true so the confirm dialog appears. OK clears the flag and calls onLogout(true), while the
 * logout control calls onLogout(false) directly.
 */
package settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.setting.ui.aboutSettings
import be.evletor.mivb.mobile.setting.ui.accountSettings
import be.evletor.mivb.mobile.setting.ui.appSettings
import be.evletor.mivb.mobile.setting.ui.appVersion
import be.evletor.mivb.mobile.setting.ui.showConfirmDialog
import be.evletor.mivb.mobile.setting.ui.supportSettings
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import app.account.UserState
import theme.deleteAccountColor

/**
 * Returns a lambda instead of composing directly, so it can be passed as a content slot. Only the
 * top padding is applied, so no bottom inset is reserved.
 */
internal fun SettingsScreenContent(
    state: UserState,
    navController: NavController,
    onAction: (Any) -> Unit,
    context: Context,
    onLogout: (Boolean) -> Unit,
    showLogoutDialog: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        accountSettings(
            state = state,
            navController = navController,
            setAction = onAction
        )
        appSettings(
            navController = navController
        )
        supportSettings(
            context = context,
            navController = navController,
            setAction = onAction
        )
        aboutSettings(
            context = context,
            navController = navController,
            setAction = onAction
        )

        // Logout and account deletion are only offered to a logged-in user
        if (state.isLoggedIn) {
            // The plain logout path passes false, unlike the confirmed path in the dialog, which
            // passes true.
            t1_2.a(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                stringResource(R.string.preference_screen_logout),
                onClick = { onLogout(false) }
            )
            // This only raises the dialog flag, and nothing else happens until OK is pressed. The
            // colors give a transparent container with deleteAccountColor text.
            Button(
                onClick = { showLogoutDialog.value = true },
                colors = ButtonColors(Color.Transparent, deleteAccountColor, Color.Transparent, Color.Transparent),
                contentPadding = PaddingValues(0.dp),
                interactionSource = remember { ButtonInteractionSource() },
                content = DeleteAccountButtonContent
            )
        }

        // If there is no user or no first contract, the name falls back to an empty string.
        appVersion(
            appName = state.user?.firstContract() ?: "",
            isLoggedIn = state.isLoggedIn
        )

        // Reading the state here subscribes the composition, so writes from the button or the
        // dialog actions show or dismiss the dialog.
        if (showLogoutDialog.value) {
            // Both actions reset the flag first, so the dialog closes whether the user confirms or
            // cancels.
            showConfirmDialog(
                okAction = {
                    showLogoutDialog.value = false
                    onLogout(true)
                },
                cancelAction = { showLogoutDialog.value = false }
            )
        }
    }
}
