/*
 * Re-runs whenever the request flag changes and reports false to true to the caller when a request
 * is flagged but the permission state's b().d() check is false.
 */
package be.evletor.mivb.mobile.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.d
import p2.j1_2
import xh.d_2

@Composable
internal fun notificationsRequestEffect(
    permissionState: d_2,
    requestRequested: j1_2<Boolean>,
    onResult: (Pair<Boolean, Boolean>) -> Unit
) = LaunchedEffect(requestRequested.value) {
    if (requestRequested.value && !permissionState.b().d()) {
        onResult(false to true)
    }
}
