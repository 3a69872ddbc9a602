/*
 * Turns values from several LiveData sources into actions on one TransportStepFragment, with one
 * instance per source and a fixed kind per instance. Most handlers reach into the fragment's
 * binding, view model and nav controller and do not hold state of their own. Location and
 * real-time handling form a chain: a location updates the view model's start point and triggers
 * loadRealTime. A kind-4 result then builds a LineRealTimeResource from that start point and hands
 * its LiveData to a RealTimeObserver. Each path that reloads calls stopLiveUpdates first, so an
 * earlier feed is stopped before a new one starts.
 */
package app.itinerary2

import android.location.Location
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.TransportStepFragment
import be.evletor.mivb.mobile.line.LineStatus
import app.core.common.StatusResult
import app.core.common.ScreenViewTracker
import com.airbnb.lottie.LottieComposition
import app.navigation.NavigationUtils
import app.observers.RealTimeObserver
import app.realtime.LineRealTimeResource

/**
 * Observer whose kind picks the handler: 0 opens occupancy, 1 shows the occupancy animation, 2 moves to a step,
 * 3 takes a location, 4 starts the real-time feed, anything else applies a line status. Each cast
 * of value assumes kind matches the observed LiveData, or it throws ClassCastException.
 */
class ItineraryStepObserver(
    val fragment: TransportStepFragment,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Dispatches on the kind fixed at construction, so the same value type can reach different
     * handlers only through different instances.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val lineId = value as String
                // The occupancy dialog opens first, and a screen view is tracked afterwards under
                // a name chosen by the binding's language.
                NavHostFragment.findNavController(fragment).navigate(ActionTransportStepFragmentToOccupancyDialogFragment(lineId))
                // Tracking is skipped when the fragment has no context, for example once it is
                // detached.
                if (fragment.context != null) {
                    // A null binding, or any language other than FR or NL, is tracked under the EN
                    // name.
                    when (fragment.layoutBinding?.getLanguage()) {
                        "FR" -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserFR", null)
                        "NL" -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserNL", null)
                        else -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserEN", null)
                    }
                }
            }
            1 -> {
                // The occupancy animation of the line's first open hour (the layout has no banner views: the
                // animation view shows it), played once it is there.
                val composition = value as LottieComposition?
                if (composition != null) {
                    // The composition has to be set before playAnimation, or there is nothing
                    // loaded to play; a null composition leaves the view untouched.
                    fragment.binding.lottieView.setComposition(composition)
                    fragment.binding.lottieView.playAnimation()
                }
            }
            2 -> {
                val index = value as Int
                val itineraryArguments =
                    TransportStepFragmentArgs.fromBundle(fragment.arguments!!)
                val itinerary: Itinerary = itineraryArguments.itinerary
                val steps = itinerary.instructions

                // An index past the last step ends the flow through the grandparent's nav
                // controller. Without a grandparent it does nothing.
                if (steps != null && index >= steps.size) {
                    val grandParent = fragment.parentFragment?.parentFragment
                    if (grandParent != null) {
                        NavHostFragment.findNavController(grandParent).navigateUp()
                    }
                    return
                }

                // A WALK step opens the walk screen; every other type reopens this same transport
                // screen. Both carry selectedStep, so index 1 of a WALK step opens the walk screen
                // on step 1.
                if ("WALK" == itinerary.instructions[index].step.type) {
                    val walkDirections = ActionTransportStepFragmentToWalkStepFragment(itinerary)
                    walkDirections.arguments.put("selectedStep", index)
                    NavigationUtils.navigate(NavHostFragment.findNavController(fragment), walkDirections)
                } else {
                    val optionDirections = ActionTransportStepFragmentSelf(itinerary)
                    optionDirections.arguments.put("selectedStep", index)
                    NavigationUtils.navigate(NavHostFragment.findNavController(fragment), optionDirections)
                }
            }
            3 -> {
                val location = value as Location?
                if (location != null) {
                    val transportStepFragmentViewModel = fragment.viewModel
                    // The new start point must be written before loadRealTime below, because the
                    // real-time resource reads it from the view model.
                    transportStepFragmentViewModel.startLongitude = location.longitude
                    transportStepFragmentViewModel.startLatitude = location.latitude
                    // Favourites repository and cached route state are reset before the real-time reload
                    // that reads the new start point.
                    transportStepFragmentViewModel.favoritesRepository = null
                    transportStepFragmentViewModel.routeState = null
                    // Stopping before loading keeps the old live feed from running beside the new
                    // one.
                    fragment.stopLiveUpdates()
                    fragment.loadRealTime()
                    // After the first non-null location, all observers on the location data are
                    // removed, so later fixes no longer trigger reloads. A null location reloads
                    // with the old start point and keeps observing.
                    fragment.permissionsHelper!!.locationData.removeObservers(fragment)
                } else {
                    fragment.stopLiveUpdates()
                    fragment.loadRealTime()
                }
            }
            4 -> {
                val listResource = value as StatusResult
                // Stops any earlier feed before a new LiveData replaces the one stored on the
                // fragment.
                fragment.stopLiveUpdates()
                val line = fragment.viewModel.line
                // A missing line id becomes an empty string and a missing direction becomes
                // "TERMINAL_B". Data that is not a list throws ClassCastException on the cast.
                val liveData = LineRealTimeResource(
                    fragment.viewModel.startLatitude,
                    fragment.viewModel.startLongitude,
                    fragment.viewModel.routeRepository,
                    line.id ?: "",
                    line.direction ?: "TERMINAL_B",
                    listResource.data as List<*>?
                ).result

                fragment.liveData = liveData
                // Bound to the view lifecycle, so the observer stops receiving updates once the
                // fragment's view is destroyed.
                liveData.observe(
                    fragment.viewLifecycleOwner,
                    RealTimeObserver(2, fragment, listResource)
                )
            }
            else -> {
                val lineResource = value as StatusResult
                // Only a successful result with data is applied; loading, error and empty results
                // leave the shown line as it is.
                if (lineResource.status == Status.SUCCESS
                    && lineResource.data != null
                ) {
                    // The existing line state is updated in place and then passed back to the
                    // fragment to redraw.
                    fragment.viewModel.lineState.updateFrom(lineResource.data as LineStatus)
                    fragment.showRealTimeLine(fragment.viewModel.lineState)
                }
            }
        }
    }
}
