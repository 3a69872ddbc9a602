/*
 * Builds the Compose screens that ask for location and notification permissions and handle
 * refusals. NearbyLocationRequestRoot shows LocationOffContent; each tap on its button either
 * opens RationaleModal, opens SettingsPromptSheet, or launches the system request, depending on
 * the Accompanist permission state and on saveable flags. A result callback sets those flags, and
 * a LaunchedEffect keyed on the result flag opens the settings sheet after a refusal that comes
 * with no rationale. NotificationsRequest is a banner that passes the notification grant status to
 * its caller. The saveable flags keep the flow's position across configuration changes, and the
 * result flag is reset to false before every request so the effect runs again.
 */
package be.evletor.mivb.mobile.core.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.core.presentation.RationaleModalViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.banner2.LocationPermissionItem
import app.banner2.PermissionItem
import app.theme.AppColors as Colors
import be.evletor.mivb.mobile.core.designsystem.component.Button
import app.theme.Typography

/**
 * Stateless sheet body: an icon, title and subtitle taken from item, then a primary button that
 * calls onGoToSettings and a secondary button that calls onDismissed; the caller decides what each
 * does.
 */
@Composable
fun DeniedPermissionContent(
    item: PermissionItem,
    onDismissed: () -> Unit,
    onGoToSettings: () -> Unit,
) {
    Column(modifier = Modifier
        .padding(24.dp)
        .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Background comes before padding, so the 80-percent rounded tint fills the whole 64 dp
        // box and the glyph is inset to 64 - 2×16 = 32 dp.
        Icon(
            item.icon.toPainter(),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .background(Colors.iconBackground, RoundedCornerShape(80))
                .padding(16.dp),
            tint = Colors.accentColor,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            item.title.resolveComposable(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().displayMd,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            item.subtitle.resolveComposable(),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = Typography().textMd,
        )
        Spacer(Modifier.height(32.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Mod_PermissionLocation_Button_EditSetting),
            buttonType = ButtonType.PRIMARY,
            iconResId = R.drawable.ico_external_link,
            size = Size.MEDIUM,
            onClick = onGoToSettings)
        Spacer(Modifier.height(8.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_NotNow),
            buttonType = ButtonType.SECONDARY,
            size = Size.MEDIUM,
            onClick = onDismissed)
    }
}

/**
 * Wraps DeniedPermissionContent in a modal bottom sheet; a swipe or outside tap calls onDismissed,
 * the same callback as the secondary button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsPromptSheet(
    item: PermissionItem,
    onDismissed: () -> Unit,
    onGoToSettingsClicked: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismissed,
        sheetState = sheetState,
        containerColor = Color.White,
        content = {
            DeniedPermissionContent(item, onDismissed, onGoToSettingsClicked)
        },
    )
}

/**
 * Stateless prompt shown while location is unavailable; the only interaction is the button that
 * calls onActivateLocation.
 */
@Composable
fun LocationOffContent(onActivateLocation: () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.ico_no_location), null)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Tra_LocationOff_LocalisationOff_Title),
            modifier = Modifier.fillMaxWidth(),
            color = Colors.accentColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().displaySm,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.Tra_LocationOff_LocalisationOff_Subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = Colors.mutedColor,
            textAlign = TextAlign.Center,
            style = Typography().textMd,
        )
        Spacer(Modifier.height(16.dp))
        Button(
            text = stringResource(R.string.Gen_ActivateLocation),
            buttonType = ButtonType.TERTIARY,
            onClick = onActivateLocation,
        )
    }
}

/**
 * Runs the location request flow; all of its decisions read the shared permission state and the
 * four saveable flags below, so their resets must stay in step.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NearbyLocationRequestRoot() {
    val context = LocalContext.current
    val showRationale = rememberSaveable {
        mutableStateOf(false)
    }
    val showSettingsPrompt = rememberSaveable {
        mutableStateOf(false)
    }
    // Set only inside the result callback, so it is true once at least one request has finished;
    // it separates never asked from already refused.
    val permissionRequested = rememberSaveable {
        mutableStateOf(false)
    }
    // Key for the LaunchedEffect below; each launch resets it to false so the next result flips it
    // to true and restarts the effect, even when two results in a row are the same.
    val permissionResultReceived = rememberSaveable {
        mutableStateOf(false)
    }
    // Both coarse and fine location are requested together; allPermissionsGranted is true only
    // when both are granted.
    val locationPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
        onPermissionsResult = {
            permissionRequested.value = true
            permissionResultReceived.value = true
        },
    )
    // A refused request without rationale means the permission is permanently denied
    LaunchedEffect(permissionResultReceived.value) {
        // The check runs after the callback has set the flag, so it reads the state as updated by
        // the result; a grant or a refusal that still asks for rationale leaves the sheet closed.
        if (permissionResultReceived.value &&
            !locationPermissionsState.allPermissionsGranted &&
            !locationPermissionsState.shouldShowRationale
        ) {
            showSettingsPrompt.value = true
        }
    }
    LocationOffContent {
        // Branch order matters: rationale is checked first, then an earlier refusal, else a
        // request is launched. Trace: the first tap has no rationale and permissionRequested is
        // false, so it requests; if a refusal then reports rationale, the next tap opens the
        // modal; once a refusal reports none, the tap opens the settings sheet.
        when {
            locationPermissionsState.shouldShowRationale -> showRationale.value = true
            permissionRequested.value && !locationPermissionsState.allPermissionsGranted ->
                showSettingsPrompt.value = true
            else -> {
                // Reset before launching so the coming result registers as a new change of the
                // effect key.
                permissionResultReceived.value = false
                locationPermissionsState.launchMultiplePermissionRequest()
            }
        }
    }
    // Continue closes the modal and relaunches the request; dismissing only closes it, so the next
    // tap goes through the same branches again.
    if (showRationale.value) {
        RationaleModal(
            item = LocationPermissionItem(),
            onDismissed = {
                showRationale.value = false
            },
            onContinueClicked = {
                showRationale.value = false
                permissionResultReceived.value = false
                locationPermissionsState.launchMultiplePermissionRequest()
            },
        )
    }
    // Both callbacks close the sheet and clear the result flag so a later refusal can reopen it;
    // only the second leaves the app.
    if (showSettingsPrompt.value) {
        SettingsPromptSheet(
            LocationPermissionItem(),
            {
                showSettingsPrompt.value = false
                permissionResultReceived.value = false
            }, {
                showSettingsPrompt.value = false
                permissionResultReceived.value = false
                // The package URI targets this app's own details page in system settings, and
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
                // Activity.
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            })
    }
}

/**
 * Notification permission banner; onAllowNotificationsclick receives true or false for the grant,
 * and the close icon calls onDismissed without any request.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationsRequest(
    onAllowNotificationsclick: (Boolean) -> Unit,
    onDismissed: () -> Unit,
) {
    val permissionRequested = rememberSaveable {
        mutableStateOf(false)
    }
    val permissionResultReceived = rememberSaveable {
        mutableStateOf(false)
    }
    val rationaleShown = rememberSaveable {
        mutableStateOf(false)
    }
    val settingsPromptShown = rememberSaveable {
        mutableStateOf(false)
    }
    // The result callback sets both flags; permissionRequested stays true from then on and drives
    // the third branch of the button below.
    val postNotificationPermission = rememberPermissionState(
        Manifest.permission.POST_NOTIFICATIONS,
        onPermissionResult = {
            permissionRequested.value = true
            permissionResultReceived.value = true
        },
    )
    // Reports the grant status once per finished request; the key is reset before each launch so
    // the same result reported twice still triggers it.
    LaunchedEffect(permissionResultReceived.value) {
        if (permissionResultReceived.value) {
            onAllowNotificationsclick(postNotificationPermission.status.isGranted)
        }
    }
    // The illustration is drawn first and aligned bottom-end, so the Row of text and buttons is
    // drawn over it; only the start edge is padded.
    Box(
        modifier = Modifier
            .background(Colors.bannerBackground)
            .padding(start = 16.dp),
    ) {
        Image(
            painterResource(R.drawable.notifications),
            null,
            modifier = Modifier.align(Alignment.BottomEnd),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) gives the text column whatever width is left after the 18 dp spacer and
            // the close button.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Spacer(Modifier.height(16.dp))
                Text(
                    stringResource(R.string.Mes_Detail_Banner_Title),
                    fontWeight = FontWeight.SemiBold,
                    style = Typography().displaySm
                )
                Spacer(Modifier.height(12.dp))
                Button(
                    text = stringResource(R.string.Sys_NotificationPermission_Title),
                    buttonType = ButtonType.PRIMARY,
                    iconResId = R.drawable.ico_bell,
                    onClick = {
                        when {
                            // Already granted: report true at once without asking the system
                            // again.
                            postNotificationPermission.status.isGranted -> onAllowNotificationsclick(true)
                            // When rationale is due, the request is relaunched straight away; this
                            // banner shows no separate explanation sheet.
                            postNotificationPermission.status.shouldShowRationale -> {
                                rationaleShown.value = true
                                permissionResultReceived.value = false
                                postNotificationPermission.launchPermissionRequest()
                            }
                            // Asked before and no rationale is due: the system dialog will not
                            // appear again, so false is reported instead of launching a request.
                            permissionRequested.value -> {
                                settingsPromptShown.value = true
                                onAllowNotificationsclick(false)
                            }
                            else -> {
                                // First request: clear the result key so the coming result
                                // restarts the effect.
                                permissionResultReceived.value = false
                                postNotificationPermission.launchPermissionRequest()
                            }
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
            }
            Spacer(Modifier.width(18.dp))
            IconButton(onClick = onDismissed) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}


/**
 * Same layout as DeniedPermissionContent but without top padding; each button calls its own
 * callback first and then onResult, with true for Resume and false for Decline.
 */
@Composable
fun ResumeOrDeclineContent(
    item: PermissionItem,
    onResult: (Boolean) -> Unit,
    onDecline: () -> Unit,
    onResume: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            item.icon.toPainter(),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .background(Colors.iconBackground, RoundedCornerShape(80))
                .padding(16.dp),
            tint = Colors.accentColor,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            item.title.resolveComposable(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().displayMd,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            item.subtitle.resolveComposable(),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = Typography().textMd,
        )
        Spacer(Modifier.height(32.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_Resume),
            buttonType = ButtonType.PRIMARY,
            size = Size.MEDIUM,
            onClick = {
                onResume()
                onResult(true)
            })
        Spacer(Modifier.height(8.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_Decline),
            buttonType = ButtonType.SECONDARY,
            size = Size.MEDIUM,
            onClick = {
                onDecline()
                onResult(false)
            })
    }
}

/**
 * Bottom sheet that asks the user to resume or decline; by default its view model comes from Hilt,
 * and every button choice is reported to model::onRationaleResult. Decline is wired to
 * onDismissed, so it closes the sheet the same way a swipe does; Resume runs onContinueClicked,
 * which in NearbyLocationRequestRoot also relaunches the request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RationaleModal(
    model: RationaleModalViewModel = hiltViewModel(),
    item: PermissionItem,
    onDismissed: () -> Unit,
    onContinueClicked: () -> Unit,
) {
    // Opens fully like SettingsPromptSheet; the white container matches that sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismissed,
        sheetState = sheetState,
        containerColor = Color.White,
        content = {
            ResumeOrDeclineContent(
                item = item,
                onResult = model::onRationaleResult,
                onDecline = onDismissed,
                onResume = onContinueClicked,
            )
        },
    )
}
