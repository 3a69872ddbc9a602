/*
 * Builds the composable for one of two modals, chosen by the action code: 0 shows the notification
 * permission rationale, and any other code shows the email confirmation screen. Each callback
 * first empties the compose view to close the modal and then either requests the permission or
 * moves on to the next modal.
 */
package app.di2

import android.Manifest
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.banner2.EmailConfirmationScreen
import app.banner2.NotificationPermissionItem
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.core.ui.RationaleModal

class MainComposableFactory(@JvmField val activity: MainActivity, @JvmField val action: Int) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        when (action) {
            0 -> {
                RationaleModal(
                    item = NotificationPermissionItem(),
                    onDismissed = { activity.binding.composeView.setContent { } },
                    onContinueClicked = {
                        activity.binding.composeView.setContent { }
                        activity.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    })
            }
            else -> {
                // Dismissing this screen also resets the user view model before the next modal is
                // shown, while resending the mail does not reset it.
                EmailConfirmationScreen(
                    onReSendMailClicked = {
                        activity.binding.composeView.setContent { }
                        activity.getMainViewModel().showNextModal()
                    },
                    onDismissed = {
                        activity.getUserViewModel().reset()
                        activity.binding.composeView.setContent { }
                        activity.getMainViewModel().showNextModal()
                    }
                )
            }
        }
    }
}
