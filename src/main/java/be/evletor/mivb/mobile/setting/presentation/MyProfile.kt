/*
 * Builds the permissions screen: a custom top row with back, title, help and settings, then a
 * section fed with the current permission states, plus the enum and the row composable that
 * describe and draw each permission. The states are read from the system each time MyProfile
 * composes, so a change made in the system settings shows once the screen recomposes.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.defaults.TextSpec
import app.theme.AppColors
import app.theme.Typography
import be.evletor.mivb.mobile.R

/** The permissions PermissionsSection lists, with their title and explanation. */
enum class Permission(val title: TextSpec, val description: TextSpec) {
    /**
     * Titles and descriptions are kept as resource references and resolved only when PermissionRow
     * draws them.
     */
    LOCATION(TextSpec.ResourceString(R.string.Mod_PermissionLocation_Title), TextSpec.ResourceString(R.string.Mod_PermissionLocation_Subtitle)),
    NOTIFICATIONS(TextSpec.ResourceString(R.string.Mod_NotificationPermission_Title), TextSpec.ResourceString(R.string.Mod_NotificationPermission_Subtitle)),
}

/**
 * The screen PermissionsFragment shows: a bar with back, help and settings, over the app's permission
 * states as Android reports them now (location when fine or coarse access is granted; notifications
 * only from API 33, where they are a runtime permission).
 */
@Composable
fun MyProfile(helpClicked: () -> Unit, backClicked: () -> Unit, onSettingsClick: () -> Unit) {
    val context = LocalContext.current
    // A local helper, so that every check compares against PERMISSION_GRANTED in the same way; it
    // runs during composition, not from a listener.
    fun granted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    // The scaffold's inner padding is passed on to PermissionsSection; below API 33,
    // notificationsGranted is null rather than false, which keeps "not a runtime permission" apart
    // from "denied".
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = backClicked) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.accessibility_back_arrow)) }
                Text(stringResource(R.string.Gen_Permission), Modifier.weight(1f), style = Typography().textLg)
                IconButton(onClick = helpClicked) { Icon(Icons.Filled.Info, stringResource(R.string.Gen_NeedHelp)) }
                IconButton(onClick = onSettingsClick) { Icon(Icons.Filled.Settings, null) }
            }
        },
        containerColor = Color.White,
    ) { padding ->
        PermissionsSection(
            paddingValues = padding,
            locationGranted = granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION),
            notificationsGranted = if (Build.VERSION.SDK_INT >= 33) granted(Manifest.permission.POST_NOTIFICATIONS) else null,
            context = context,
        )
    }
}

/** One permission: its title and explanation, and whether it is granted. */
@Composable
fun PermissionRow(permission: Permission, isGranted: Boolean) {
    // Weight 1 on the text column leaves the status label at its natural width at the end of the
    // row, with 24 dp kept between the two.
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(permission.title.resolveComposable(), color = AppColors.textPrimary, style = Typography().textLg)
            Text(permission.description.resolveComposable(), color = AppColors.textSecondary, style = Typography().textMd)
        }
        Spacer(Modifier.width(24.dp))
        // When isGranted is true the label reads Gen_Enabled in the brand colour; when it is
        // false, it reads Gen_Disabled in the muted colour.
        Text(
            stringResource(if (isGranted) R.string.Gen_Enabled else R.string.Gen_Disabled),
            color = if (isGranted) AppColors.brandPrimary else AppColors.mutedColor,
            fontWeight = FontWeight.Bold,
            style = Typography().textMd,
        )
    }
}
