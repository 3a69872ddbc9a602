/*
 * Provides two full-screen onboarding prompts, one for accepting the terms and one for location
 * access, which share a single column layout with a fixed background, 24 dp padding and 16 dp
 * between children. Each prompt shows a title, a body text and two full-width buttons, and hands
 * both choices back to the caller as callbacks. Nothing here records the answer or requests the
 * permission.
 */
package be.evletor.mivb.mobile.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R

/** The terms of use to accept before the onboarding pages; declining leaves the app. */
@Composable
fun InviteAppTOS(onAccepted: () -> Unit, onDeny: () -> Unit) {
    InviteColumn {
        Text(stringResource(R.string.CGU_AcceptTo_Title), color = Color.White)
        // The subtitle string carries HTML tags, which fromHtml turns into styled text; passed as
        // a plain string, the tags would appear literally.
        Text(
            AnnotatedString.fromHtml(stringResource(R.string.CGU_AcceptTo_Subtitle_TagU)),
            color = Color.White,
        )
        Button(onClick = onAccepted, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.CGU_AcceptTo_Button_AcceptAndGo)) }
        OutlinedButton(onClick = onDeny, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.Gen_Decline), color = Color.White) }
    }
}

/** Asks for location access at the end of the onboarding; the user may go on without it. */
@Composable
fun InvitePermissionUI(enableLocation: () -> Unit, continueWithoutEnabling: () -> Unit) {
    InviteColumn {
        Text(stringResource(R.string.Per_Location_Title), color = Color.White)
        Text(stringResource(R.string.Per_Location_Subtitle), color = Color.White)
        Button(onClick = enableLocation, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.Gen_Resume)) }
        OutlinedButton(onClick = continueWithoutEnabling, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.Gen_Decline), color = Color.White) }
    }
}

/**
 * spacedBy puts 16 dp only between consecutive children, not before the first or after the last.
 */
@Composable
private fun InviteColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF00205B)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) { content() }
}
