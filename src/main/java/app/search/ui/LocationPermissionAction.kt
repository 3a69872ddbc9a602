/*
 * Handles a tap on a current-location action by branching on the location permission state. With
 * all permissions granted it emits the current location and reports success; otherwise it raises
 * one of two dialog flags or launches the system permission request. This class only ever sets
 * those MutableState flags to true.
 */
package app.search.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import be.evletor.mivb.mobile.MainActivity
import util.findActivity

@OptIn(ExperimentalPermissionsApi::class)
class LocationPermissionAction(
    private val permissionsState: MultiplePermissionsState,
    private val context: Context,
    private val onPermissionsGranted: () -> Unit,
    private val onLocationFound: (PlaceSelectionEvent) -> Unit,
    private val showCurrentLocation: Boolean,
    private val showPermissionDialog: MutableState<Boolean>,
    private val showRationaleDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val permissions = permissionsState
        val hasPermissionsBeenPermanentlyDenied =
            !permissions.shouldShowRationale &&
                permissions.permissions.any { !it.status.isGranted } &&
                permissions.revokedPermissions.isNotEmpty()
        val updateLocation = permissions.allPermissionsGranted
        when {
            updateLocation -> {
                (context.findActivity() as? MainActivity)?.navigationLiveData?.value?.let {
                    onLocationFound(
                        PlaceSelectionEvent.SetCurrentLocation(
                            context.getString(R.string.form_current_location),
                            it,
                            isDestination = showCurrentLocation)
                    )
                }
                onPermissionsGranted()
            }
            // This check comes before the denied case, which cannot match here anyway because it
            // requires shouldShowRationale to be false.
            permissions.shouldShowRationale -> {
                showPermissionDialog.value = true
            }

            hasPermissionsBeenPermanentlyDenied -> {
                showRationaleDialog.value = true
            }
            else -> {
                permissions.launchMultiplePermissionRequest()
            }
        }
    }
}
