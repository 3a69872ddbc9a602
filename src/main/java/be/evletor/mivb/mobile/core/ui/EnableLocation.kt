/*
 * A centred column that explains the missing location access and offers one button to this app's
 * details page in the system settings, where the user can grant the permission. Nothing here
 * requests the permission or watches whether it was granted.
 */
package be.evletor.mivb.mobile.core.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton

/**
 * Shown where a list needs the location: says so and opens the app's settings to grant it.
 */
@Composable
fun EnableLocation() {
    // The context is read during composition so the click lambda can use it later to start the
    // settings activity.
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.Per_Location_Subtitle), textAlign = TextAlign.Center)
        // The intent names this app through a package: URI, which picks the details page to open.
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context from LocalContext is
        // not an Activity.
        PrimaryButton(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.Gen_ActivateLocation),
            onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
        )
    }
}
