/*
 * Shows the permissions settings page. PermissionsScreen reads the location permission state and,
 * from API 33, the notification permission state, then hands plain flags to PermissionsContent.
 * PermissionsContent wraps a Scaffold whose top bar and nested scrolling share one scroll
 * behavior, and forwards the flags and the context to PermissionsSection. PermissionRow draws one
 * permission with its title, its description and an enabled or disabled label.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.qb_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.a_2
import com.google.accompanist.permissions.b_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import lifecycle.bindLifecycleCallbacks
import app.sqlite.DispatchingTask
import app.theme.Colors
import app.theme.Typography

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsScreen(navController: NavController) {
    // The cast throws ClassCastException when the value from e_2.f is not a MainActivity.
    val activity = fh.e_2.f(LocalContext.current) as MainActivity
    // Passing the activity as the store owner gives every screen in that activity the same
    // PermissionsViewModel instance.
    val viewModel: PermissionsViewModel = hiltViewModel(activity)
    // Keyed on viewModel, so the same DispatchingTask is reused across recompositions and rebuilt
    // only when the view model changes; it becomes the appear callback.
    val callback = remember(viewModel) { DispatchingTask(viewModel, 11) }
    bindLifecycleCallbacks(onAppear = callback)
    // Location counts as granted when either the fine or the coarse permission is granted, so
    // coarse-only access still reports true.
    val locationState = a_2.b(Manifest.permission.ACCESS_FINE_LOCATION)
    val coarsePermissionState = a_2.b(Manifest.permission.ACCESS_COARSE_LOCATION)
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the flag is null
    // rather than false and no state is requested for it.
    val notificationGranted: Boolean? = if (Build.VERSION.SDK_INT >= 33) {
        val notifPermission = a_2.b(Manifest.permission.POST_NOTIFICATIONS)
        b_2.e(notifPermission.b())
    } else null
    PermissionsContent(
        isLocationGranted = b_2.e(locationState.b()) || b_2.e(
            coarsePermissionState.b()
        ),
        isNotificationGranted = notificationGranted,
        navController = navController
    )
}

@Composable
fun PermissionsContent(
    isLocationGranted: Boolean,
    isNotificationGranted: Boolean?,
    navController: NavController
) {
    val context = LocalContext.current
    // The same scroll behavior feeds the Scaffold's nestedScroll modifier and the top bar, which
    // links content scrolling to the bar.
    val scrollBehavior = qb_2.a(androidx.compose.material3.r_2.e())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.f),
        topBar = {
            SettingsScreenContent(
                navController = navController,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = h3.x_2.f,
        content = {
            PermissionsSection(
                isLocationGranted = isLocationGranted,
                isNotificationGranted = isNotificationGranted,
                context = context
            )
        }
    )
}

@Composable
fun PermissionRow(permission: Permission, isEnabled: Boolean) {
    Row(
        modifier = e4.s_2.b(Modifier.padding(16.dp), false, remember { b2.j_2(16) }),
        horizontalArrangement = s1.i_2.a,
        verticalAlignment = b3.d_2.l
    ) {
        // The weight-1 column gives title and description whatever width the 24dp spacer and the
        // status label leave.
        Column(
            modifier = e4.s_2.b(Modifier.weight(1f), false, remember { b2.j_2(17) }),
            verticalArrangement = s1.i_2.c,
            horizontalAlignment = b3.d_2.n
        ) {
            Text(
                text = permission.title.asString(),
                color = Colors.titleText,
                style = Typography().textLg
            )
            Text(
                text = permission.description.asString(),
                color = Colors.subtitleText,
                style = Typography().textMd
            )
        }
        Spacer(modifier = m_2.o(Modifier, 24.dp))
        // isEnabled picks both text and color: true gives Gen_Enabled in enabledText, and false
        // gives Gen_Disabled in disabledText.
        Text(
            text = i2_2.b(if (isEnabled) R.string.Gen_Enabled else R.string.Gen_Disabled),
            color = if (isEnabled) Colors.enabledText else Colors.disabledText,
            fontWeight = j4.f0_2.h,
            style = Typography().textMd
        )
    }
}
