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
import be.evletor.mivb.mobile.occupancy.OccupancyIndicator
import app.core.common.StatusResult
import app.core.common.ScreenViewTracker
import app.navigation.NavigationUtils
import app.observers.RealTimeObserver
import app.realtime.LineRealTimeResource

/**
 * Observer whose kind picks the handler: 0 opens occupancy, 1 shows the banner, 2 moves to a step,
 * 3 takes a location, 4 starts the real-time feed, anything else applies a line status. Each cast
 * of value assumes kind matches the observed LiveData, or it throws ClassCastException.
 */
class ItineraryStepObserver(
    val fragment: TransportStepFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Non-null cast, so a null value throws here.
                val t = value as String
                fragment.navigate(ActionTransportStepFragmentToOccupancyFragment(t))
                // Context is null when the fragment is not attached, so tracking is skipped then.
                // Any language other than FR or NL is tracked as EN.
                if (fragment.context != null) {
                    when (fragment.settings.languageRepository.getLanguage()) {
                        "FR" -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserFR", null)
                        "NL" -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserNL", null)
                        else -> ScreenViewTracker.trackScreenView(fragment.context, "AffluenceUserEN", null)
                    }
                }
            }
            1 -> {
                val message = value as String?
                if (message != null) {
                    fragment.binding.occupancyBanner.visibility = View.VISIBLE
                    // setPadding takes pixels, so this 120 is not scaled by density.
                    fragment.binding.content.setPadding(0, 0, 0, 120)
                    fragment.binding.occupancyMessage.setMessage(message)
                    fragment.binding.occupancyMessage.show()
                    // Level of the first current occupancy entry, 0 if there is none
                    var occupancyLevel = 0
                    val occupancy = fragment.viewModel.lineState?.occupancy
                    if (occupancy != null) {
                        for (entry in occupancy.items) {
                            if (entry.current) {
                                occupancyLevel = entry.level
                                break
                            }
                        }
                    }
                    OccupancyIndicator.bind(fragment.binding.occupancyLevelText, occupancyLevel, "LINE")
                }
            }
            2 -> {
                val index = value as Int
                val itineraryArguments =
                    TransportStepFragmentArgs.fromBundle(fragment.arguments!!)
                val itinerary: Itinerary = itineraryArguments.itinerary
                val steps = itinerary.instructions

                // An index past the last step ends the flow through the grandparent's nav
                // controller. Without a grandparent, execution carries on to the lookup below.
                if (steps != null && index >= steps.size) {
                    val grandParent = fragment.parentFragment?.parentFragment
                    if (grandParent != null) {
                        NavHostFragment.findNavController(grandParent).s()
                        return
                    }
                }

                // Walk steps open the walk screen. Every other type reopens this fragment, with
                // the chosen step in "selectedStep".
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
                    transportStepFragmentViewModel.startLongitude = location.longitude
                    transportStepFragmentViewModel.startLatitude = location.latitude
                    // Map controller and cached route state are reset before the real-time reload
                    // that reads the new start point.
                    transportStepFragmentViewModel.mapController = null
                    transportStepFragmentViewModel.repository.routeState = null
                    fragment.stopLiveUpdates()
                    fragment.loadRealTime()
                    // Only a non-null fix removes every location observer owned by the fragment. A
                    // null update keeps it observing and just reloads.
                    fragment.permissionsHelper.location.removeObservers(fragment)
                } else {
                    fragment.stopLiveUpdates()
                    fragment.loadRealTime()
                }
            }
            4 -> {
                val listResource = value as StatusResult<List<String>>
                // Earlier live updates are stopped before fragment.liveData is replaced.
                fragment.stopLiveUpdates()
                val line = fragment.viewModel.line
                // A line without a direction falls back to "TERMINAL_B".
                val liveData = LineRealTimeResource(
                    fragment.viewModel.startLatitude,
                    fragment.viewModel.startLongitude,
                    fragment.viewModel.repository,
                    line.id ?: "",
                    line.direction ?: "TERMINAL_B",
                    listResource.data
                ).result as LiveData<*>

                fragment.liveData = liveData
                liveData.observe(
                    fragment.viewLifecycleOwner,
                    RealTimeObserver(2, fragment, listResource)
                )
            }
            else -> {
                val lineResource = value as StatusResult<LineStatus>
                // Only successful results with data update the state. Loading or error results
                // leave the shown line unchanged.
                if (lineResource.status == Status.SUCCESS
                    && lineResource.data != null
                ) {
                    fragment.viewModel.lineState.updateFrom(lineResource.data!!)
                    fragment.showRealTimeLine(fragment.viewModel.lineState)
                }
            }
        }
    }
}
