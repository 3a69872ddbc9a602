/*
 * Runs a side effect each time the requested flag changes, raising the rationale flag when a
 * request was made but the permission state's b() check is false.
 */
package be.evletor.mivb.mobile.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import p2.j1_2
import xh.a_2

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun nearbyLocationRequestEffect(
    permissionState: a_2,
    permissionsRequested: j1_2<Boolean>,
    showRationale: j1_2<Boolean>
) = LaunchedEffect(permissionsRequested.value) {
    // A false flag does nothing, so resetting it never raises the rationale.
    if (permissionsRequested.value && !permissionState.b()) {
        showRationale.value = true
    }
}
