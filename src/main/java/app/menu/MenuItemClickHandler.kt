/*
 * Handles a menu item click in one of two ways chosen by kind, and reports every click as
 * consumed. Kind 0 fires the PendingIntent of a RemoteAction. Any other kind treats the target as
 * a StepOverviewFragment. It either opens the reminder or goes through the notification permission
 * steps first.
 */
package app.menu

import android.app.RemoteAction
import android.os.Build
import android.view.MenuItem
import androidx.compose.ui.platform.ComposeView
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import compat.MainExecutorProvider
import app.ui.content.ComposeContentLambda
import app.ui2.ItineraryBindingBase

class MenuItemClickHandler(
    val target: Any,
    val kind: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val actionIntent = (this.target as RemoteAction).actionIntent
                // On API 34 and up the intent goes through c_2.v. Older versions call
                // PendingIntent.send() directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    androidx.compose.ui.text.input.c_2.v(actionIntent)
                } else {
                    actionIntent.send()
                }
                return true
            }
            else -> {
                val fragment = this.target as StepOverviewFragment
                val activity = fragment.getHostActivity()
                // With no host activity the click does nothing but is still consumed.
                if (activity != null) {
                    // Without the notification permission: show the rationale or request it
                    if (MainExecutorProvider.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == -1) {
                        // -1 is Android's PERMISSION_DENIED. When a rationale should be shown, the
                        // compose view's content is replaced with ComposeContentLambda(fragment,
                        // 8).
                        if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            val binding: ItineraryBindingBase = fragment.binding
                            val composeView: ComposeView = binding.composeView
                            val content = ComposeContentLambda(fragment, 8)
                            composeView.setContent(
                                androidx.compose.runtime.internal.a_2(-1970735457, true, content)
                            )
                        } else if (fragment.isLoading.d() == true) {
                            fragment.handlePermissionDenied(activity)
                        } else {
                            fragment.notificationPermissionLauncher.a("android.permission.POST_NOTIFICATIONS")
                            // notificationsAllowed is set as soon as the request is launched,
                            // before the user has answered.
                            fragment.notificationsAllowed = true
                        }
                    } else {
                        fragment.onReminderClicked()
                    }
                }
                return true
            }
        }
    }
}
