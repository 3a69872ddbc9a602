/*
 * A padded column with the location permission title, its subtitle and a text button that opens
 * this app's details screen in the system settings. It holds no state and does not react once
 * access is granted.
 */
package be.evletor.mivb.mobile.dashboard

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R

/** The nearby section's prompt while location access is denied: why, and a way to the app's settings. */
@Composable
fun LocationPrivacyLayout() {
    val context = LocalContext.current
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.Mod_PermissionLocation_Title))
        Text(stringResource(R.string.Mod_PermissionLocation_Subtitle))
        // Uri.fromParts builds the package: URI from the app's own package name, which the
        // settings action needs to know which app's page to show.
        TextButton(onClick = {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }) { Text(stringResource(R.string.Mod_PermissionLocation_Button_EditSetting)) }
    }
}
