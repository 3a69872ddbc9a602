/*
 * Shows the line detail of one transport step of an itinerary: a list of the line's stops, an
 * occupancy animation and real-time data. onCreateView binds the view model and, when the step has
 * a line, builds the adapter and scrolls to the step's origin stop. onResume and the tracking
 * toggle then check location permission, which either observes a LocationTracker's location data
 * or goes straight to loadRealTime. Results arrive through ItineraryStepObserver instances, each
 * given this fragment and a numeric code. When loadRealTimeData gets a LineStatus it fills the
 * adapter, and for STIB-MIVB lines it also builds a route-stops request whose handler and live
 * data sit in the view model and are dropped in onStop.
 */
package be.evletor.mivb.mobile.itinerary

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.itinerary2.ItineraryStepObserver
import app.itinerary2.TransportStepFragmentHiltBase
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.line.LineDetailAdapter
import be.evletor.mivb.mobile.line.LineStatus
import be.evletor.mivb.mobile.line.ParallelLinesGestureListener
import be.evletor.mivb.mobile.line.RealTimeLine
import be.evletor.mivb.mobile.line.StopCallback
import be.evletor.mivb.mobile.stop.BaseStop
import be.evletor.mivb.mobile.stop.Stop
import com.mapbox.android.core.permissions.PermissionsManager
import app.ui2.TransportStepFragmentBinding
import app.callbacks.LineBadgeDecoration
import app.disruption.Callback2
import app.disruption.DisruptionDialog
import androidx.databinding.DataBindingUtil
import app.location.LocationTracker
import app.di2.StopDetailNavAction
import preference.PreferenceSyncer
import realtime.RouteStopsRequest
import resource.ResultPair
import com.airbnb.lottie.LottieCompositionFactory
import java.util.ArrayList
import java.util.HashMap

/**
 * Passed twice to its own adapter, as the StopCallback whose onStop(stop) opens a stop and as the
 * Callback2 whose onResult shows disruption text.
 */
class TransportStepFragment : TransportStepFragmentHiltBase(), StopCallback,
    Callback2 {
    var layoutBinding: PreferenceSyncer? = null
    lateinit var binding: TransportStepFragmentBinding
    lateinit var viewModel: TransportStepFragmentViewModel
    /**
     * Detached in onPause and in stopLiveUpdates.
     */
    var liveData: MutableLiveData<*>? = null
    var adapter: LineDetailAdapter? = null
    var scrollPosition = 0
    /**
     * Replaced by a new LocationTracker on every permission check that finds permission granted.
     */
    var permissionsHelper: LocationTracker? = null

    init {
        screenTracked = false
        toggleShown = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_step_transport,
            container,
            false
        )

        // Scoped to this fragment, so the same view model is returned while the fragment's view
        // model store lives.
        viewModel = ViewModelProvider(this).get(TransportStepFragmentViewModel::class)
        binding.setViewModel(viewModel)
        // Seeds the tracking flag once. onToggleChanged overwrites it later and repeats the same
        // listeners.notifyChange(viewModel, 41) call.
        viewModel.isTracking = isMainActivityReady
        viewModel.listeners.notifyChange(viewModel, 41)
        // Without a line, the list setup, touch handling and scroll are skipped, and only the
        // observers below are set.
        if (viewModel.line != null) {
            showLoading()
            // If activity is null, adapter stays null, and that null is what the recycler view, the
            // gesture listener and the decoration receive.
            if (activity != null) {
                adapter = LineDetailAdapter(
                    requireActivity(),
                    null,
                    null,
                    viewModel.currentStep,
                    this,
                    this
                )
            }

            val layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.setLayoutManager(layoutManager)
            binding.recyclerView.setAdapter(adapter)

            binding.recyclerView.addOnItemTouchListener(
                ParallelLinesGestureListener(
                    activity?.application,
                    adapter,
                    binding.recyclerView,
                    viewModel.line
                )
            )
            binding.recyclerView.addItemDecoration(
                LineBadgeDecoration(
                    requireActivity(),
                    adapter!!
                )
            )
            // Needs currentStep to be non-null. Scrolls so that the origin stop's row sits 20 px
            // below the top; an index of 0 or less leaves the list at its first row. Example:
            // index 5 puts row 5 at a 20 px offset.
            if (viewModel.currentStep.from != null) {
                val ind =
                    StepUtils.findStopIndex(viewModel.currentStep, viewModel.currentStep.from.address)
                if (ind > 0) {
                    layoutManager.scrollToPositionWithOffset(ind, 20)
                }
            }
        }

        // Also called on every resume. observeViewModel removes earlier observers first, so each
        // LiveData keeps a single observer from this fragment.
        observeViewModel()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Only liveData is detached here. The view-model observers are bound to viewLifecycleOwner
        // and follow the view's lifecycle.
        liveData?.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        scrollPosition = 0
        // Permission is rechecked on each resume, so permission granted while the screen was away
        // switches to location tracking on return.
        checkLocationPermission()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Drops callbacks still queued on the view model's handler before the fragment is shown
        // again.
        viewModel.handler.removeCallbacksAndMessages(null)
    }

    /**
     * Also clears and drops the repository handler and its request. loadRealTimeData installs a
     * fresh Handler before each STIB-MIVB request.
     */
    override fun onStop() {
        super.onStop()
        viewModel.handler.removeCallbacksAndMessages(null)
        viewModel.routeHandler?.removeCallbacksAndMessages(null)
        viewModel.routeHandler = null
        viewModel.routeState?.removeObservers(this)
        viewModel.routeState = null
    }

    /**
     * Navigation happens only for STIB-MIVB lines. It goes through the parent fragment and then its parent, and does
     * nothing if either is null. When those checks pass, stop must be non-null.
     */
    override fun onStop(stop: Stop?) {
        if (activity != null) {
            val line = viewModel.line
            if (line != null) {
                if (line.operator == "STIB-MIVB") {
                    val parent = parentFragment
                    if (parent != null) {
                        val grandParent = parent.parentFragment
                        if (grandParent != null) {
                            // Uses the grandparent's NavController. The domain Stop carries only
                            // id, alias, name and direction, and its other fields are null or
                            // empty.
                            NavHostFragment.findNavController(grandParent).navigate(
                                StopDetailNavAction(
                                    be.evletor.mivb.mobile.stop.domain.model.Stop(
                                        stop!!.stopId,
                                        stop.alias,
                                        stop.name,
                                        null,
                                        emptyList(),
                                        stop.direction,
                                        emptyList(),
                                        null,
                                        null,
                                        null
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the text in a dialog attached to this fragment's root view. Does nothing once the
     * fragment has no context.
     */
    override fun onResult(s: String?) {
        if (context != null) DisruptionDialog.show(
            activity,
            layoutInflater,
            s,
            binding.root as ViewGroup?
        )
    }

    override fun getScreenName(): String? {
        return "Iti_ItineraryStepDetail"
    }

    override fun getScreenParams(): HashMap<String, Any>? = null

    override fun onToggleChanged(on: Boolean) {
        // viewModel is lateinit and set in onCreateView, so reading it before then would throw.
        // This check makes such an early toggle do nothing.
        if (::viewModel.isInitialized) {
            viewModel.isTracking = on
            viewModel.listeners.notifyChange(viewModel, 41)
            // Turning tracking on redoes the permission check and the observers. Turning it off
            // switches to the empty state.
            if (on) {
                checkLocationPermission()
                observeViewModel()
            } else {
                showEmpty()
            }
        }
    }

    /**
     * Does nothing when the line or its operator is null. Operators whose display name is not
     * STIB-MIVB send no request and render from an empty LineStatus. STIB-MIVB loads through
     * ResultPair only while tracking, and otherwise shows the empty state.
     */
    fun loadRealTime() {
        if (viewModel.line != null && viewModel.line.operator != null) {
            if (OperatorDefinition.fromDisplayName(viewModel.line.operator).displayName != "STIB-MIVB") {

                binding.loadingErrorView.setNoData(false)
                loadRealTimeData(LineStatus(), null)
            } else {
                if (viewModel.isTracking) {
                    // A missing direction defaults to "TERMINAL_B", the same default as the route
                    // request in loadRealTimeData. Each call builds a new LiveData and observes it
                    // with code 4.
                    val info = ResultPair(
                        viewModel.favoritesRepository,
                        viewModel.line.id,
                        viewModel.line.direction ?: "TERMINAL_B"
                    ).asLiveData
                    info.observe(this, ItineraryStepObserver(this, 4))
                } else {
                    showEmpty()
                }
            }
        }
    }

    /**
     * Requires adapter to be non-null. The adapter's parallel lines are reset to an empty list and
     * the whole list is redrawn.
     */
    fun showRealTimeLine(lineState: LineStatus) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.relativeLayout.visibility = View.GONE
        binding.headerText.visibility = View.GONE
        adapter!!.run {
            line = lineState.realTimeLine
            lines = arrayListOf()
            disruptions = lineState.disruptions
            notifyDataSetChanged()
        }
        binding.loadingErrorView.setNoData(false)
    }

    /**
     * When a context exists and permission is granted, each call builds a new LocationTracker,
     * observes its location data with code 3 and returns early. With no context or no permission,
     * live updates stop and real-time data is loaded instead.
     */
    fun checkLocationPermission() {
        val context = context
        if (context != null) {
            if (PermissionsManager.areLocationPermissionsGranted(context)) {
                permissionsHelper = LocationTracker(context, this)
                permissionsHelper!!.locationData.observe(
                    this,
                    ItineraryStepObserver(
                        this,
                        3
                    )
                )
                return
            }
        }
        stopLiveUpdates()
        loadRealTime()
    }

    /**
     * Removing before observing lets this run many times, on creation, resume and toggle, without
     * stacking observers. Codes 0, 1 and 2 go to the location state, the route live data and the
     * step selector.
     */
    fun observeViewModel() {
        viewModel.locationState.removeObservers(viewLifecycleOwner)
        viewModel.routeLiveData.removeObservers(viewLifecycleOwner)
        viewModel.stepSelector.removeObservers(viewLifecycleOwner)
        viewModel.locationState.observe(viewLifecycleOwner, ItineraryStepObserver(this, 0))
        viewModel.routeLiveData.observe(viewLifecycleOwner, ItineraryStepObserver(this, 1))
        viewModel.stepSelector.observe(viewLifecycleOwner, ItineraryStepObserver(this, 2))
    }

    /**
     * Leaves the recycler view's visibility as it is, unlike showEmpty and showLoading.
     */
    fun showError() {
        binding.loadingErrorView.setNoData(true)
        binding.relativeLayout.visibility = View.GONE
        binding.loadingErrorView.setMessage(getString(R.string.general_label_error))
    }

    fun showEmpty() {
        binding.recyclerView.visibility = View.GONE
        binding.headerText.visibility = View.GONE
        binding.cardView.visibility = View.GONE
        binding.loadingErrorView.setNoData(false)
        binding.relativeLayout.visibility = View.VISIBLE
    }

    /**
     * instances is used only for the STIB-MIVB route request. Every call replaces lineState and
     * the occupancy animation, then fills the adapter through showRealTimeLine.
     */
    fun loadRealTimeData(result: LineStatus, instances: List<*>?) {
        viewModel.run {
            val listeners = this.listeners
            lineState = result

            // Occupancy animation of the first open group, if any
            routeLiveData.setValue(
                (
                    if (lineState.timeInfo == null || lineState.timeInfo.groups.isEmpty()) null
                    else when ((lineState.timeInfo.groups.firstOrNull { it.isOpen }?.count ?: 0)) {
                        // Example: groups [closed with count 3, open with count 2] give count 2
                        // and the yellow animation, and no open group gives 0 and the no-data one.
                        // fromJsonInputStreamSync yields a result whose value is null when parsing
                        // fails, and that null is what routeLiveData receives.
                        1 -> getApplication<Application>().resources.openRawResource(R.raw.green_occupancy)
                        2 -> getApplication<Application>().resources.openRawResource(R.raw.yellow_occupancy)
                        3 -> getApplication<Application>().resources.openRawResource(R.raw.red_occupancy)
                        else -> getApplication<Application>().resources.openRawResource(R.raw.no_data_occupancy)
                    }
                )?.let { LottieCompositionFactory.fromJsonInputStreamSync(it, null).value }
            )
            listeners.notifyChange(this, 28)
            listeners.notifyChange(this, 42)

            if (line.operator == "STIB-MIVB") {
                val line = line
                // Requires routeRepository to be non-null. A new Handler is set whenever a request
                // is built, and that request receives it.
                // The request is built only while routeState is null. stopLiveUpdates clears it,
                // so the next call builds a new one using the current start coordinates. A null
                // line id becomes "".
                if (routeState == null) {
                    routeHandler = Handler()
                    val repository = routeRepository!!
                    routeState = RouteStopsRequest(
                        startLatitude,
                        startLongitude,
                        repository,
                        if (line.id == null) "" else line.id,
                        if (line.direction == null) "TERMINAL_B" else line.direction,
                        instances,
                        routeHandler
                    ).asLiveData
                }
                // The observer (code 5) replaces any earlier one on every call.
                routeState!!.removeObservers(this@TransportStepFragment)
                routeState!!.observe(this@TransportStepFragment, ItineraryStepObserver(this@TransportStepFragment, 5))
                // Renders the realTimeLine that result carried, while the route request above
                // updates through its own observer.
                showRealTimeLine(lineState)
            } else { // Others
                // Builds a two-stop line from the step's origin and destination addresses and
                // names, so both must be non-null. This replaces the line's stops on every call.
                val line = line
                val stops = ArrayList<Stop>()
                stops.add(Stop().apply {
                    stopId = currentStep.from.address
                    name = currentStep.from.name
                })
                stops.add(Stop().apply {
                    stopId = currentStep.destination.address
                    name = currentStep.destination.name
                })
                line.setStops(stops)
                // Overwrites any realTimeLine that result carried.
                lineState.realTimeLine = RealTimeLine(viewModel.line)
                showRealTimeLine(lineState)
            }
        }
    }

    fun showLoading() {
        binding.loadingErrorView.setLoading(true)
        binding.relativeLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.headerText.visibility = View.GONE
    }

    /**
     * Clears routeState and routeHandler only when liveData is non-null, so the next STIB-MIVB
     * loadRealTimeData builds a fresh request. When liveData is null, nothing changes.
     */
    fun stopLiveUpdates() {
        if (liveData != null) {
            liveData!!.removeObservers(this)
            viewModel.routeState = null
            viewModel.routeHandler = null
        }
    }

}
