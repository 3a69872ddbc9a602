/*
 * Shows the "your position" action button together with the two sheets about location permission.
 * Fine and coarse location share one remembered permission state. Two remembered flags decide
 * whether the rationale modal or the settings prompt sheet is composed. The button's click handler
 * is a LocationPermissionAction, which is handed the permission state, both callbacks, the
 * location flag and both flags.
 */
package app.search.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.ui.RationaleModal
import be.evletor.mivb.mobile.core.ui.SettingsPromptSheet
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import androidx.compose.ui.res.stringResource
import app.banner2.LocationPermissionItem
import app.theme.AppColors as Colors

object CurrentPositionPicker {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun CurrentPositionButton(placeSelectionEvent: (PlaceSelectionEvent) -> Unit, locationEnabled: Boolean, onClick: () -> Unit) {
        val context = LocalContext.current
        // Both permissions sit in one state, so launching a request asks for them together.
        val locationPermissionsState = rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // Each flag is remembered, so a sheet stays open or closed across recompositions; a sheet
        // is only composed while its flag is true, and dismissing it sets the flag back to false.
        val showPermissionModal = remember { mutableStateOf(false) }
        val showReturnToSettings = remember { mutableStateOf(false) }

        if(showPermissionModal.value){
            RationaleModal(
                onDismissed = { showPermissionModal.value = false },
                onContinueClicked = { locationPermissionsState.launchMultiplePermissionRequest() },
                item = LocationPermissionItem(),
            )
        }
        if(showReturnToSettings.value){
            // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the context is not
            // an Activity.
            SettingsPromptSheet(
                onDismissed = { showReturnToSettings.value = false },
                onGoToSettingsClicked = {
                    // This app's own details page in the system settings.
                    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    showReturnToSettings.value = true
                },
                item = LocationPermissionItem(),
            )
        }

        ActionButton(
            drawable = R.drawable.ico_crosshairs,
            text = stringResource(R.string.Gen_YourPosition),
            color = Colors.actionColor,
            onClick = remember(locationPermissionsState, context, onClick, placeSelectionEvent, locationEnabled) {
                // The handler is rebuilt only when a keyed value changes; the flags need no key
                // because the remembered state objects stay the same.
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
