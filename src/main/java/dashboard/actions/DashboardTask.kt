/*
 * Runs one of three argument-free actions on a fragment, chosen by kind. Kind 0 shows the first
 * compose content, and kind 1 requests coarse and fine location and then shows the second. Any
 * other kind shows the third and clears the loading flag. Each returns Unit.
 */
package dashboard.actions

import android.Manifest
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment

class DashboardTask(
    val fragment: DashboardFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.binding.composeView.setContent(ComposableSingletons.firstContent)
            }
            1 -> {
                val permissions = listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // Both location permissions are passed together in one array, and the request is
                // made before the content is swapped.
                fragment.permissionLauncher.a(permissions.toTypedArray())
                fragment.binding.composeView.setContent(ComposableSingletons.secondContent)
            }
            else -> {
                fragment.binding.composeView.setContent(ComposableSingletons.thirdContent)
                fragment.isLoading.m(false)
            }
        }
        return Unit
    }
}
