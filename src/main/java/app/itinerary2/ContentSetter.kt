/*
 * Runs as a no-argument callback that fills the fragment's compose view with one of three fixed
 * contents, chosen by kind.
 */
package app.itinerary2

import be.evletor.mivb.mobile.itinerary.StepOverviewFragment

class ContentSetter(
    private val fragment: StepOverviewFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() =
        when (kind) {
            0 -> {
                val composeView = fragment.binding.composeView
                composeView.setContent(ComposableSingletons.initialContent)
            }
            1 -> {
                // Only kind 1 passes the notification permission string to the launcher, and it
                // does so before swapping in the permission-requested content.
                fragment.notificationPermissionLauncher.a("android.permission.POST_NOTIFICATIONS")
                val composeView = fragment.binding.composeView
                composeView.setContent(ComposableSingletons.permissionRequestedContent)
            }
            else -> {
                val composeView = fragment.binding.composeView
                composeView.setContent(ComposableSingletons.loadedContent)
                // Any kind other than 0 or 1 lands here, and this is the only branch that sets
                // isLoading to false.
                fragment.isLoading.setValue(false)
            }
        }
}
