package app.search.ui

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.ui.PermissionScreens
import be.evletor.mivb.mobile.itinerary.Place
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import androidx.compose.ui.res.stringResource
import app.banner2.LocationPermissionItem
import app.theme.AppColors as Colors

object CurrentPositionPicker {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun CurrentPositionButton(placeSelectionEvent: (Place) -> Unit, locationEnabled: Boolean, onClick: () -> Unit) {
        val context = LocalContext.current
        // Fine and coarse location are requested as one batch, so a single request covers both
        // permissions.
        val locationPermissionsState = rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // Both flags are remembered so they survive recomposition. LocationPermissionAction
        // receives them and decides whether the rationale modal or the settings sheet opens.
        val showPermissionModal = remember { mutableStateOf(false) }
        val showReturnToSettings = remember { mutableStateOf(false) }

        // The rationale only launches the system request. The modal is closed only by its dismiss
        // callback.
        if(showPermissionModal.value){
            PermissionScreens.RationaleModal(
                onDismiss = { showPermissionModal.value = false },
                onConfirm = { locationPermissionsState.launchMultiplePermissionRequest() },
                permissionItem = LocationPermissionItem(),
                modifier = null
            )
        }
        if(showReturnToSettings.value){
            // goToSettings gets a callback that sets the flag back to true, so the sheet can stay
            // open after the user returns from settings.
            PermissionScreens.SettingsPromptSheet(
                onDismiss = { showReturnToSettings.value = false },
                onConfirm = { PermissionScreens.goToSettings(onClick = { showReturnToSettings.value = true }, context) },
                permissionItem = LocationPermissionItem(),
            )
        }

        ActionButton(
            iconId = R.drawable.ico_crosshairs,
            text = stringResource(R.string.Gen_YourPosition),
            color = Colors.actionColor,
            action = remember(locationPermissionsState, context, onClick, placeSelectionEvent, locationEnabled) {
                LocationPermissionAction(
                    locationPermissionsState,
                    context,
                    onClick,
                    placeSelectionEvent,
                    locationEnabled,
                    showPermissionModal ,
                    showReturnToSettings
                )
            }
        )
    }
}
