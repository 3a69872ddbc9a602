/*
 * Serves a StepOverviewFragment as a one-argument callback whose behavior is picked by kind. Kind
 * 0 draws the itinerary on the map, with route markers for each instruction plus origin and
 * destination markers. Then, when PermissionsManager.a returns true, it observes the location
 * tracker through a new kind-2 instance. Kind 2 shows the locate button only while a location is
 * known. Kind 1 hands the context to setComposeContent under the conditions it checks.
 */
package app.itinerary2

import android.content.ContextWrapper
import android.location.Location
import androidx.lifecycle.j1_2
import app.util2.ListHelper
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import com.mapbox.android.core.permissions.PermissionsManager

class StepOverviewHandler(
    private val fragment: StepOverviewFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                run {
                    // The Boolean is only cast, not read. Drawing needs the itinerary, the stop
                    // layers and the instruction list all to be non-null, or nothing is drawn.
                    val isViewCreated = p1 as Boolean
                    fragment.viewModel.itinerary?.let {
                        fragment.mapBoxUtil.stopLayers?.run {
                            val itinerary = it
                            itinerary.instructions?.let { instructions ->
                                val firstWalkStep = instructions[0].step
                                val from = firstWalkStep.from
                                val to = ListHelper.fromEnd(instructions, 1).step.destination
                                val fromId: String = from.id
                                val toId: String = to.id
                                // Instructions whose from id or destination id is null get no
                                // route markers.
                                itinerary.instructions?.forEach { instruction ->

                                    instruction.step.from.id?.let { from ->
                                        instruction.step.destination.id?.let { to ->
                                            val step = instruction.step
                                            // The flag is true only for steps that neither start
                                            // at fromId nor end at toId. With fromId A, toId D and
                                            // steps A to B, B to C and C to D, only B to C gets
                                            // true.
                                            val isWalk = !from.contentEquals(fromId) && !to.contentEquals(toId)
                                            addRouteMarkers(step, isWalk)
                                        }
                                    }

                                }
                                val point = from.location
                                val ico_position = R.drawable.ico_position
                                val claimPositionMarker = R.color.Primary500
                                val fromLongitude = point.longitude
                                val fromLatitude = point.latitude
                                // addMarker takes longitude before latitude. The origin uses the
                                // position icon in Primary500, and the destination below uses the
                                // destination icon in Error600.
                                addMarker(ico_position, claimPositionMarker, fromLongitude, fromLatitude)
                                val point2 = to.location
                                val ico_destination = R.drawable.ico_destination
                                val destinationMarker = R.color.Error600
                                val destinationLongitude = point2.longitude
                                val destinationLatitude = point2.latitude
                                addMarker(ico_destination, destinationMarker, destinationLongitude, destinationLatitude)
                            }
                        }
                    }
                    val arePermissionsGranted = PermissionsManager.a(fragment.requireContext())
                    if (arePermissionsGranted) {
                        val locationTracker = fragment.mapBoxUtil.locationTracker
                        val locationLiveData = locationTracker.locationLiveData
                        val owner = fragment.A()
                        // Each kind-0 run that passes the check registers one more observer, tied
                        // to the owner returned by fragment.A().
                        val listener = StepOverviewHandler(fragment, 2)
                        val observer = j1_2(listener, 13)
                        locationLiveData.observe(owner, observer)
                    }
                }
            }

            1 -> {

                run {
                    val hasGrantedPermission = p1 as Boolean
                    // setComposeContent runs only when the Boolean is true, h0 returns false for
                    // the notification permission, and the fragment has a context.
                    if (hasGrantedPermission) {
                        val alreadyAsked = fragment.h0("android.permission.POST_NOTIFICATIONS")
                        if (!alreadyAsked) {
                            val context = fragment.getContext()
                            if (context != null) {
                                fragment.setComposeContent(context as ContextWrapper)
                            }
                        }
                    }
                }
            }

            else -> {
                run {
                    val lastLocation = p1 as Location?
                    val floatingButton = fragment.binding.locateFab
                    // 0 is View.VISIBLE and 8 is View.GONE, so a null location hides the button.
                    val fabVisibility = if (lastLocation != null) {
                        0
                    } else {
                        8
                    }
                    floatingButton.setVisibility(fabVisibility)
                }
            }
        }
}
