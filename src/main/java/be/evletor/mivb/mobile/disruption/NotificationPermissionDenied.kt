/*
 * Draws a full-width row with the denial message and a button; the caller supplies the context
 * that resolves both strings and the action run when the button is tapped.
 */
package be.evletor.mivb.mobile.disruption

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R

/** The disruption detail's banner while notifications are denied: it says so, and its button asks for them. */
@Composable
fun NotificationPermissionDenied(context: Context, action: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the message all the width the button leaves, so a long message wraps
        // instead of pushing the button off the row.
        Text(context.getString(R.string.permission_notification_not_granted), Modifier.weight(1f))
        TextButton(onClick = action) { Text(context.getString(R.string.permission_notification_grant)) }
    }
}
