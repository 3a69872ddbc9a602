/*
 * Shows one transit line's stops and departures in a list, starting from the line passed in the
 * navigation arguments and then replacing it with loaded detail. onCreateView seeds the view model
 * with a RealTimeLine built from those arguments, creates the adapter and wires the view model's
 * LiveData to reload methods. onToggleChanged chooses the source: online, it loads live detail
 * through LineDetailResource (first waiting for a location fix when permission is granted);
 * offline, loadLine uses the stored copy with its real-time data cleared. Both paths end in
 * showLineData, which stores the status in the view model, scrolls once to the nearest stop, fills
 * the adapter and then loads disruptions.
 */
package be.evletor.mivb.mobile.line

import android.animation.AnimatorSet
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.stop.Stop

import com.mapbox.android.core.permissions.PermissionsManager

import app.ui2.AbstractLineDetailBinding
import app.callbacks.LineBadgeDecoration
import app.disruption.Callback2
import messages.MessageBanner
import app.di2.StopDetailNavAction
import preference.PreferenceSyncer
import resource.LineDetailResource
import app.location.LocationTracker
import app.util2.NetworkUtils

import kotlin.math.min

/**
 * Receives stop taps through onStop, and banner messages and online changes through onResult and
 * onToggleChanged; the adapter is given this fragment twice in its constructor.
 */
class LineDetailFragment : HiltLineFragment(), StopCallback, Callback2 {

    private lateinit var binding: AbstractLineDetailBinding
    private val viewModel: LineDetailViewModel by viewModels({ this })
    private val navArgs: LineDetailFragmentArgs by navArgs()
    private lateinit var adapter: LineDetailAdapter
    /**
     * Becomes true after the first showLineData that has a user location, so later refreshes keep
     * the user's own scroll position.
     */
    private var hasScrolledToStop = false
    private var isFavorite = false
    /**
     * Set only by the location observer in onToggleChanged; while it is null, showLineData does no
     * nearest-stop scroll.
     */
    private var userLocation: Location? = null
    private var pendingScrollIndex: Int = 0
    /**
     * Scoped to the activity, so the same tracker instance is shared with any other fragment of
     * that activity.
     */
    private val locationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LocationTracker::class.java)
    }

    /**
     * Null until onCreateView inflates the menu; updateFavoriteMenu returns early while it is
     * null.
     */
    private var favoriteMenuItem: MenuItem? = null

    lateinit var lineDetailPresenter: PreferenceSyncer
    private val animatorSet = AnimatorSet()
    /**
     * getScreenParams reports FromWidget or FromFavourite as "true" only when this equals "WIDGET"
     * or "FAVORITES"; onCreateView sets it to "OTHER".
     */
    private var originSource = "OTHER"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_line_detail,
                container,
                false
            )

        val destination = findNavController().currentBackStackEntry?.destination
        originSource = "OTHER"

        binding.detailTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        binding.toolbar.setTitle(
            getString(R.string.title_toolbar_line_detail, navArgs.line.id)
        )

        binding.toolbar.inflateMenu(R.menu.add_favorites)
        // The listener ignores which item was clicked: any menu item click toggles the favourite.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.toggleFavorite()
            true
        }
        favoriteMenuItem = binding.toolbar.getMenu().findItem(R.id.menu_item_add)
        // Runs before the favorite LiveData emits, so the outline heart is drawn first from the
        // default isFavorite of false.
        updateFavoriteMenu()

        // Start from the line passed in the navigation arguments
        val model = viewModel
        val line = navArgs.line
        // Filled from the arguments so the header, accessibility descriptions and adapter have a
        // line before any load; the fields given as null or false are filled by later loads.
        val realTimeLine = RealTimeLine(
            line.id,
            line.id,
            Terminal("TERMINAL_A", line.terminalA),
            Terminal("TERMINAL_B", line.terminalB),
            line.textColor,
            line.backgroundColor,
            line.transportMode?.name,
            null,
            null,
            line.direction.name,
            null,
            false
        )
        // The line and direction are stored before the descriptions are built and before the view
        // model is bound, so the layout sees them filled.
        model.lineDetail.realTimeLine = realTimeLine
        model.direction = realTimeLine.direction
        model.originDescription =
            model.getApplication<android.app.Application>().getString(R.string.accessibility_content_description_line_origin, model.getOriginName2())
        model.destinationDescription =
            model.getApplication<android.app.Application>().getString(R.string.accessibility_content_description_line_destination, model.getDestinationName2())
        binding.setViewModel(viewModel)

        val recyclerView = binding.itemsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        // adapter is lateinit and initialised only inside this block, so every later use of it,
        // including onResume and the observers below, relies on this block having run.
        activity?.let { fragmentActivity ->
            adapter = LineDetailAdapter(fragmentActivity, viewModel.currentLine(), null, this, this)
            binding.itemsRecyclerView.adapter = adapter
            // Without an item animator, the full-list refreshes on each timer tick redraw without
            // change animations.
            binding.itemsRecyclerView.itemAnimator = null

            binding.itemsRecyclerView.addOnItemTouchListener(
                ParallelLinesGestureListener(
                    activity?.application,
                    adapter,
                    binding.itemsRecyclerView,
                    viewModel.currentLine())
            )

            binding.itemsRecyclerView.addItemDecoration(LineBadgeDecoration(fragmentActivity, adapter))
        }

        // The view model's 10-second timer refreshes the shown waiting times.
        viewModel.timerLiveData.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
        })

        viewModel.getDisruptionData().observe(viewLifecycleOwner, Observer {
            loadDisruptions()
        })

        // Emissions reload the line detail; loadLineDetails falls back to loadLine when there is
        // no network.
        viewModel.refreshLineDetails.observe(viewLifecycleOwner, Observer { toggleFavorites ->
            loadLineDetails(toggleFavorites)
        })

        viewModel.favorite.observe(viewLifecycleOwner, Observer { favorite ->
            isFavorite = favorite
            updateFavoriteMenu()
        })

        viewModel.getRefreshData().observe(viewLifecycleOwner, Observer {
            loadLine()
        })

        // the occupancy card's click (onOccupancyClick) opens the line's occupancy
        viewModel.getOccupancyData().observe(viewLifecycleOwner, Observer {
            // The id may be null if realTimeLine is null; it is passed to the action unchanged.
            findNavController().navigate(LineToOccupancyDialogAction(viewModel.lineDetail.realTimeLine?.id))
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset together with the view so a recreated view starts from index 0.
        pendingScrollIndex = 0
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setTitle(getString(R.string.title_toolbar_line_detail, viewModel.currentLine().id))

        // With no items, the header replaces the list; once items exist, the visibilities set by
        // showLineData stay as they are.
        if (adapter.itemCount == 0) {
            binding.lineDetailHeader.root.visibility = View.VISIBLE
            binding.itemsRecyclerView.visibility = View.GONE
            return
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropped while paused; onToggleChanged creates a main-looper handler again when it is
        // called with true.
        viewModel.realTimeHandler = null
    }

    override fun onStop(stop: Stop) {
        // Converts the tapped stop's line into the domain Line; when stop.line is null, every
        // field is null and fromString receives null.
        val line = DomainLine(
            stop.line?.id,
            TransportMode.fromString(stop.line?.mode),
            stop.line?.frontColor,
            stop.line?.backColor,
            stop.line?.terminalA?.name,
            stop.line?.terminalB?.name,
            Direction.fromString(stop.line?.direction)
        )
        // stop.lines maps to an empty list when null, and departures are copied field by field
        // into domain Departures.
        val directions = StopDetailNavAction(
            be.evletor.mivb.mobile.stop.domain.model.Stop(
                stop.stopId,
                stop.alias,
                stop.name,
                line,
                stop.lines?.map {
                    DomainLine(
                        it.id,
                        TransportMode.fromString(it.mode),
                        it.frontColor,
                        it.backColor,
                        it.terminalA?.name,
                        it.terminalB?.name,
                        Direction.fromString(it.direction)
                    )
                }.orEmpty(),
                stop.direction,
                stop.nextDepartures.map { departure ->
                    be.evletor.mivb.mobile.stop.domain.model.Departure(
                        departure.arrivalTime,
                        departure.time,
                        departure.destination,
                    )
                },
            )
        )
        // Adds the current line's id to the action's arguments, so the stop screen knows which
        // line it was opened from.
        directions.arguments.put("lineId", viewModel.lineDetail.realTimeLine?.id)
        findNavController().navigate(directions)
    }


    override fun onResult(message: String) {
        MessageBanner.show(
            activity,
            layoutInflater,
            message,
            binding.root as ViewGroup
        )
    }

    override fun getScreenName(): String = "Lin_LineDetails"

    /**
     * LineID is the id of the "line" argument only when that argument is a DomainLine; otherwise,
     * or when the id is null, it is "". For example, originSource "FAVORITES" gives FromWidget
     * "false" and FromFavourite "true".
     */
    override fun getScreenParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "LineID" to ((if (arguments?.get("line") is DomainLine) (arguments?.get("line")
                    as DomainLine).id else "") ?: ""), "FromWidget" to
                if ("WIDGET" == originSource) "true" else "false",
            "FromFavourite" to
                if ("FAVORITES" == originSource) "true" else "false")
    }

    override fun onToggleChanged(boolean: Boolean) {
        val model = viewModel
        model.isOnline = boolean
        // Notifies the view model's property callbacks after isOnline changes, so views bound to
        // it can update.
        model.propertyCallbacks.notifyCallbacks(model, 41, null)
        viewModel.realTimeHandler = if (boolean) Handler(Looper.getMainLooper()) else null
        // The favourite button is shown only while online.
        favoriteMenuItem?.isVisible = boolean

        if (boolean) {
            // Earlier observers are removed first, so repeated toggles do not stack observers that
            // each reload the detail on every fix. Observation uses the fragment's own lifecycle,
            // not the view's.
            locationViewModel.location.removeObservers(this)
            if (PermissionsManager.areLocationPermissionsGranted(requireContext()))
                // Each location update stores the fix and reloads the detail; without permission,
                // the detail loads once with no location.
                locationViewModel.location.observe(this, Observer { location ->
                    userLocation = location
                    loadLineDetails(true)
                })
            else
                loadLineDetails(true)
        } else loadLine()
    }

    /**
     * Reloads disruptions for the current line, using "TERMINAL_B" when it has no direction. Each
     * emission replaces the view model's list and the adapter's list, then redraws.
     */
    fun loadDisruptions() {
        val model = viewModel
        val line = model.lineDetail.realTimeLine
        // The line's disruptions come with its detail (REST id-49).
        LineDetailResource(
            model.lineRepository,
            line.id,
            if (line.getDirection() == null) "TERMINAL_B" else line.getDirection()
        ).asLiveData.map { ArrayList((it.data as LineStatus?)?.disruptions.orEmpty()) }.observe(
            viewLifecycleOwner,
            Observer { disruptions ->
                viewModel.lineDetail.disruptions.apply { clear(); addAll(disruptions) }
                adapter.disruptions = disruptions
                adapter.notifyDataSetChanged()
            })
    }

    fun loadLineDetails(toggleFavorites: Boolean) {
        if (isConnected()) {
            val model = viewModel
            val line = model.lineDetail.realTimeLine
            LineDetailResource(
                model.lineRepository,
                line.id,
                if (line.getDirection() == null) "TERMINAL_B" else model.lineDetail.realTimeLine.getDirection()
            ).asLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    // Each emission of the resource, possibly with null data, goes to
                    // showLineData.
                    showLineData(it.data as LineStatus?)
                })
        } else loadLine()
    }

    private fun showLineData(status: LineStatus?) {
        // The list is shown and the name and header are hidden even when status is null.
        binding.itemsRecyclerView.setVisibility(View.VISIBLE)
        binding.lineNameTextView.setVisibility(View.GONE)
        binding.lineDetailHeader.root.setVisibility(View.GONE)
        status?.also {
            // The loaded line goes to the view model, which the scroll below, the favourite toggle and the offline view read.
            viewModel.setLineDetail(it)
            val directions = it.directions

            it.realTimeLine?.let { realTimeLine ->
                binding.toolbar.setTitle(
                    getString(R.string.title_toolbar_line_detail, realTimeLine.id)
                )
            }

            if (!hasScrolledToStop && userLocation != null) {
                val realTimeLine = viewModel.currentLine()
                // Scroll once to the stop nearest to the user, unless it is more than 1 km away
                run scroll@{
                    // Stops are sorted by distance from the user on a copy, so the line's own stop
                    // order stays intact. A stop without coordinates is measured from a Location
                    // still at latitude 0 and longitude 0.
                    val nearestStopId = if (realTimeLine.stops.isNotEmpty()) {
                        val stops: MutableList<Stop> =
                            ArrayList(
                                realTimeLine.stops
                            )
                        stops.sortWith(compareBy { stop: Stop ->
                            val stopLocation = Location("")
                            stop.location?.let { latLng ->
                                stopLocation.setLatitude(latLng.latitude)
                                stopLocation.setLongitude(latLng.longitude)
                            }
                            userLocation?.let { stopLocation.distanceTo(it) } ?: 0f
                        })
                        val nearestLocation = Location("")
                        stops[0].location?.let { latLng ->
                            nearestLocation.setLatitude(latLng.latitude)
                            nearestLocation.setLongitude(latLng.longitude)
                        }
                        val currentLocation = userLocation
                        // For example, if the nearest stop is 1500 m away, the block exits with no
                        // scroll; hasScrolledToStop is still set below, so no later attempt is
                        // made.
                        if (currentLocation != null && nearestLocation.distanceTo(currentLocation) > 1000f) return@scroll
                        stops[0].stopId
                    } else {
                        null
                    }
                    // The index in the line's stop list is used as the adapter position; every
                    // matching stop triggers a scroll, so the last match wins.
                    for (i in 0 until realTimeLine.stops.size) {
                        if (realTimeLine.stops[i].stopId != null && nearestStopId != null && realTimeLine.stops[i].stopId == nearestStopId) {
                            binding.itemsRecyclerView.scrollToPosition(i)
                        }
                    }
                }
                hasScrolledToStop = true
            }


            val loadingErrorView = binding.errorView
            loadingErrorView.binding?.root?.visibility = View.GONE
            // The loading view is added back to the error view only when it has no parent, since
            // adding a view that already has a parent throws.
            if (loadingErrorView.loadingView.parent == null) {
                loadingErrorView.addView(loadingErrorView.loadingView)
            }
            loadingErrorView.loadingView.visibility = View.VISIBLE
            val line = directions?.let { ArrayList(it) }
            adapter.line = it.realTimeLine
            // Only the first four directions go to the adapter; for example, six directions become
            // four, and null directions become an empty list.
            adapter.lines = ArrayList(line?.subList(0, min(line.size, 4))
                ?: emptyList())
            adapter.disruptions = viewModel.lineDetail.disruptions
            adapter.notifyDataSetChanged()
            // Disruptions are reloaded after every shown status, and they replace the list just
            // handed to the adapter when they arrive.
            loadDisruptions()
        }
    }

    fun updateFavoriteMenu() {

        var menu = favoriteMenuItem ?: return
        var icon: Drawable? = null
        // With no attached context, icon stays null and the title is not changed.
        context?.also { context ->
            if (isFavorite) {
                icon = context.getDrawable(R.drawable.ico_heart_full)
                icon?.setTint(context.getColor(android.R.color.white))
                menu.title =
                    getString(R.string.accessibility_add_favorite_button) + " : " + getString(
                        R.string.general_selected
                    )

            } else {
                icon = context.getDrawable(R.drawable.ico_heart_outline)
                icon?.setTint(context.getColor(android.R.color.white))
                menu.title =
                    getString(R.string.accessibility_add_favorite_button) + " : " + getString(
                        R.string.general_unselected
                    )

            }
        }

        favoriteMenuItem?.setIcon(icon)
        // The button is hidden whenever there is no network, whatever the favourite state.
        menu.isVisible = isConnected()
    }

    /**
     * Returns false when the fragment is not attached to a context.
     */
    private fun isConnected(): Boolean = context?.let { NetworkUtils.isConnected(it) } == true

    private fun showError(message: String) {
        binding.lineDetailHeader.root.setVisibility(View.GONE)
        binding.headerLayout.setVisibility(View.VISIBLE)
        binding.errorView.setMessage(message)
    }

    fun loadLine() {
        // With no line or no stops yet, the detail is read from the database into
        // realTimeLineDetail. The old observer is removed first so that only one observer calls
        // showLineData.
        if (viewModel.lineDetail.realTimeLine == null || viewModel.lineDetail.realTimeLine?.stops.isNullOrEmpty()) {
            viewModel.realTimeLineDetail.removeObservers(viewLifecycleOwner)
            viewModel.realTimeLineDetail.observe(
                viewLifecycleOwner, Observer {
                    showLineData(it)
                }
            )

            val model = viewModel
            // Fills lineDetail and publishes the result to realTimeLineDetail, which the observer
            // just registered passes to showLineData.
            model.lineRepository.linesCache.requestLineDetailFromDB(model.lineDetail, model.realTimeLineDetail)

        } else {
            // Drop the real-time data and show the line as it is
            val model = viewModel
            model.lineDetail.realTimeLine?.let { realTimeLine ->
                realTimeLine.liveArrivals.clear()
                // Each stop's departures are replaced with a new empty list, so no real-time times
                // remain shown offline.
                realTimeLine.stops?.forEach { stop ->
                    stop.nextDepartures = ArrayList()
                }
            }
            showLineData(viewModel.lineDetail)
        }
    }
}
