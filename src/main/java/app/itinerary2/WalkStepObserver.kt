/*
 * Observes values for a WalkStepFragment in one of two ways, picked by kind. Kind 0 takes a
 * Boolean and draws the current walk step on the map, adding origin and destination markers where
 * they match the itinerary's ends. It then frames the camera around the step's polyline with
 * padded edges and attaches a bottom sheet callback. Any other kind takes an instruction index and
 * navigates: up when the index is past the end, to this same destination for a walk step, or to
 * the transport step otherwise. Both kinds read the itinerary and current step from the fragment's
 * view model.
 */
package app.itinerary2

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.core.common.MapController2
import app.navigation.NavigationUtils
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.WalkStepFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets

class WalkStepObserver(
    private val fragment: WalkStepFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The Boolean is only cast. Drawing and framing run only when the current step and
                // both of its endpoint locations are non-null.
                val isViewCreated = value as Boolean
                val currentStep = fragment.viewModel.currentStep
                if (currentStep != null && currentStep.from?.location != null && currentStep.destination?.location != null) {
                    val mapStepRenderer = fragment.stepController
                    val viewModel = fragment.viewModel
                    val itinerary = viewModel.argsItinerary
                    val step = viewModel.currentStep
                    // Markers are added only when the step controller already has stop layers; the
                    // camera framing below runs either way.
                    val stopLayers = mapStepRenderer.stopLayers
                    if (stopLayers != null) {
                        val from = step.from
                        val destination = step.destination
                        val instructions = itinerary.instructions
                        if (instructions != null) {
                            // Origin marker only when this step starts where the itinerary starts
                            val fromId = from.address
                            if (fromId != null) {
                                // Matching compares addresses by content, so a null address on
                                // this step skips its marker.
                                val itineraryFromId: String = instructions[0].step.from.address
                                if (fromId.contentEquals(itineraryFromId)) {
                                    val location = from.location
                                    stopLayers.addMarker(R.drawable.ico_position, R.color.Primary500, location.longitude, location.latitude)
                                }
                            }
                            // Destination marker only when this step ends where the itinerary ends
                            val destinationId = destination.address
                            if (destinationId != null) {
                                val itineraryDestinationId: String = instructions.last().step.destination.address
                                if (destinationId.contentEquals(itineraryDestinationId)) {
                                    val location = destination.location
                                    stopLayers.addMarker(R.drawable.ico_destination, R.color.Error600, location.longitude, location.latitude)
                                }
                            }
                        }
                        // The current step's route markers are added with the flag true, whether
                        // or not the instruction list is null.
                        stopLayers.addRouteMarkers(step, true)
                    }
                    val mapController = fragment.stepController
                    val extraPadding = mapController.defaultDistance
                    val points = ArrayList<Point>()
                    // addPolylinePoints fills the empty list in place with the current step's
                    // coordinates, which the camera then fits.
                    MapController2.addPolylinePoints(fragment.viewModel.currentStep, points)
                    val horizontalPadding = mapController.padding.toDouble()
                    // With extraPadding 100 and horizontalPadding 40, top and bottom both become
                    // 140. Otherwise top and bottom both become horizontalPadding.
                    // (The controller keeps the top padding in
                    // lastLongitude and the bottom one in lastLatitude, as MapLayoutHelper does.)
                    if (horizontalPadding > 0.0) {
                        mapController.lastLongitude = extraPadding + horizontalPadding
                    } else {
                        mapController.lastLongitude = horizontalPadding
                    }
                    if (horizontalPadding > 0.0) {
                        mapController.lastLatitude = extraPadding + horizontalPadding
                    } else {
                        mapController.lastLatitude = horizontalPadding
                    }
                    val mapboxMap = mapController.mapView?.getMapboxMap()
                    if (mapboxMap != null) {
                        // Frame the camera around the step's coordinates
                        mapboxMap.setCamera(
                            mapboxMap.cameraForCoordinates(
                                points,
                                EdgeInsets(mapController.lastLongitude, horizontalPadding, mapController.lastLatitude, horizontalPadding),
                                null,
                                null
                            )
                        )
                    }
                }
                // This runs on every kind-0 change, even when nothing was drawn, and each run adds
                // another callback to the bottom sheet of layoutFreepass.
                val standardBottomSheetBehavior = BottomSheetBehavior.from(fragment.binding.layoutFreepass)
                val walkStepBottomSheetCallback = WalkStepBottomSheetCallback(fragment)
                standardBottomSheetBehavior.addBottomSheetCallback(walkStepBottomSheetCallback)
            }
            else -> {
                // The value must be an Int index into the itinerary's instructions; a null
                // instruction list skips the navigate-up check.
                val index = value as Int
                // An index at or past the end of the instructions goes up through the grandparent
                // fragment's controller when both parent and grandparent exist, and stops here
                // either way.
                if (fragment.viewModel.argsItinerary.instructions != null && index >= fragment.viewModel.argsItinerary.instructions.size) {
                    val parentFragment = fragment.parentFragment
                    if (parentFragment != null) {
                        val grandParentFragment = parentFragment.parentFragment
                        if (grandParentFragment != null) {
                            // The grandparent's controller is used here, while the step
                            // navigations below use this fragment's own controller.
                            val navController = NavHostFragment.findNavController(grandParentFragment)
                            navController.navigateUp()
                        }
                    }
                    return
                }
                val stepType = fragment.viewModel.argsItinerary.instructions[index].step.type
                // A step typed WALK reopens this walk step destination with the new index under
                // selectedStep; every other type goes to the transport step with the same
                // argument.
                if ("WALK" == stepType) {
                    val itinerary = fragment.viewModel.argsItinerary
                    val actionWalkStepFragmentSelf = ActionWalkStepFragmentSelf(itinerary)
                    actionWalkStepFragmentSelf.arguments.put("selectedStep", index)
                    NavigationUtils.navigate(NavHostFragment.findNavController(fragment), actionWalkStepFragmentSelf)
                    return
                }
                val itinerary = fragment.viewModel.argsItinerary
                val actionWalkStepFragmentToTransportStepFragment = ActionWalkStepFragmentToTransportStepFragment(itinerary)
                actionWalkStepFragmentToTransportStepFragment.arguments.put("selectedStep", index)
                NavigationUtils.navigate(NavHostFragment.findNavController(fragment), actionWalkStepFragmentToTransportStepFragment)
            }
        }
    }
}
