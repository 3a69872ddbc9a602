package be.evletor.mivb.mobile.dashboard.presentation

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel
import be.evletor.mivb.mobile.dashboard.DefaultPanelViewModel
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.LineDto
import be.evletor.mivb.mobile.marketing.data.model.EventProperties
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.logo.logo
import dashboard.actions.DashboardFragmentBase
import app.ui2.AbstractDashboardBinding
import app.core.common.MapController2
import content.DashboardLoadState
import helpers.hostActivity
import user.model.Success
import stop.UserProfile
import kotlin.math.hypot

/**
 * Hosts the map and a nested panel navigation host. Map clicks, map events, shared activity events
 * and loading changes all go to the view model.
 */
class DashboardFragment : DashboardFragmentBase() {

    private lateinit var binding: AbstractDashboardBinding
    private var mapController: MapController2? = null
    /**
     * Activity-scoped, so state outlives this fragment's view and is shared with sibling
     * fragments.
     */
    val viewModel: DashboardFragmentViewModel by activityViewModels()
    /** The default panel's model: the stops nearest to the user's position (REST nearby stops). */
    val panelViewModel: DefaultPanelViewModel by viewModels()
    private var navController: NavController? = null
    private var locationPermissionGranted = false
    private val isLoading = MutableLiveData<Boolean>(false)
    /** The place chosen on the map (a tapped stop), which the default panel's search bar shows; null: none. */
    val selectedPlace = MutableLiveData<Place?>()

    /**
     * Registered as a property so registration happens before the fragment is created, which the
     * Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            locationPermissionGranted = granted
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dashboard,
            container,
            false
        )

        binding.viewModel = viewModel

        //region Map UI settings
        binding.mapView.compass.updateSettings {
            enabled = false
        }

        // Null when the panel container holds no NavHostFragment.
        val navHost = childFragmentManager.findFragmentById(R.id.panel_fragment_container) as NavHostFragment?
        navController = navHost?.navController

        //region Accessibility
            context?.let { nonNullContext ->
                val serviceManager =
                    nonNullContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // Logo and attribution are turned off only while a spoken-feedback accessibility
                // service is running.
                if (serviceManager.isEnabled &&
                    serviceManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_SPOKEN
                    ).isNotEmpty()
                ) {
                    binding.mapView.logo.enabled = false

                    binding.mapView.attribution.enabled = false
                }
            }
        //endregion

        //region Click listens
        binding.btnClearSelection.setOnClickListener { viewModel.onClearSelection() }
        //endregion

        // initialize MapController
        mapController = activity?.let {
            // Stays null if the fragment has no activity. Every later use is null-safe, so map
            // calls then do nothing.
            MapController2(
                mapView = binding.mapView,
                context = it,
                cameraPending = true,
                lifecycleOwner = this
            )
        }

        mapController?.let { controller ->
            val clickListener = OnMapClickListener { point -> viewModel.onMapClick(point) }
            // The click listener is added only when both the map view and its map are available.
            controller.mapView?.let { mapView ->
                mapView.mapboxMap?.let { map ->
                    map.addOnMapClickListener(clickListener)
                }
            }
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and not duplicated when it is recreated.
        mapController?.onMapEvent?.let { event ->
            event.observe(viewLifecycleOwner) {
                viewModel.onMapEvent(it)
            }
        }

        // Once the map's style is loaded (the view, so the map, is made again when
        // the user comes back from the map filter): the saved filter shows or hides the station exits layer
        // (INPUT_OUTPUT) and the stop layer keeps the visible ids' stops only.
        mapController?.styleLoaded?.observe(viewLifecycleOwner) {
            val visibility = viewModel.preferenceSyncer.store.getMapFilters()
            val metroAccessLayer = mapController?.metroAccessLayer ?: return@observe
            metroAccessLayer.layer?.visibility(if (visibility["INPUT_OUTPUT"] == true) Visibility.VISIBLE else Visibility.NONE)
            val stopsLayer = metroAccessLayer.style.getLayer("stop") as SymbolLayer
            // ["any", ["==", ["get", "operator"], id], ...] over the visible ids; none: a bare ["any"], false, no stop drawn.
            val anyExpression = Expression.ExpressionBuilder("any")
            for (id in visibility.filterValues { it }.keys) {
                anyExpression.addArgument(Expression.ExpressionBuilder("==")
                    .addArgument(Expression.ExpressionBuilder("get").literal("operator").build()).literal(id).build())
            }
            stopsLayer.filter(anyExpression.build())
            stopsLayer.visibility(Visibility.VISIBLE)
        }

        hostActivity(this).navigationLiveData.observe(viewLifecycleOwner) {
            viewModel.onSharedEvent(it)
            // As the default panel does for its list, and for the map too: a fix is kept for the see-all toggle and the
            // nearby stops are asked.
            if (it != null) {
                panelViewModel.lastLocation = it
                panelViewModel.fetchNearbyPlace(it, panelViewModel.seeAllExpanded)
            }
        }
        // The nearby stops are the map's stop markers, nearest first.
        panelViewModel.nearbyPlaces.observe(viewLifecycleOwner) { event ->
            if (event is Success) {
                viewModel.stopResults.value = event.data.map { Point.fromLngLat(it.location.longitude, it.location.latitude) }
            }
        }

        // The map's selection: a tapped stop marker is the selected place (the search bar shows it) and the stop the
        // stop panel shows, opened over the default panel; a tap beside every marker asks the map's stop and event
        // features there (selectFeatureAt); a cleared one (the clear button, the stop panel's close) goes back to the
        // default panel.
        viewModel.selection.observe(viewLifecycleOwner) { point ->
            val stop = (point as Point?)?.let(::stopAt)
            if (point != null && stop == null) return@observe selectFeatureAt(point)
            showStop(stop, stop?.let { UserProfile(it.address, it.address, it.name, it.name, "STIB-MIVB", "STIB-MIVB", null, null) })
        }
        viewModel.clearSignal.observe(viewLifecycleOwner) { viewModel.onClearSelection() }
        // The panels' buttons and rows lead out of the dashboard (stop detail, other operators' departures ...).
        viewModel.navigationEvent.observe(viewLifecycleOwner) { NavHostFragment.findNavController(this).navigate(it) }

        // initialize ViewModel state
        viewModel.stopResults.observe(viewLifecycleOwner) {
            mapController?.showStops(it)
        }
        viewModel.lineResults.observe(viewLifecycleOwner) {
            mapController?.showLines(it)
        }
        viewModel.favoriteResults.observe(viewLifecycleOwner) {
            mapController?.showFavorites(it)
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            renderComposeContent(it)
        }
        isLoading.observe(viewLifecycleOwner) {
            viewModel.onLoadingChanged(it)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Marks the map controller inactive while the fragment is paused.
        mapController?.isActive = false
    }

    override fun onResume() {
        super.onResume()
        //region Location
        context?.let {
            val coarseLocationPermission = ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)

            val fineLocationPermission = ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
            // Rechecked on every resume because the grant can change while the app is in the
            // background. Either coarse or fine access counts as granted.
            locationPermissionGranted = coarseLocationPermission != PackageManager.PERMISSION_DENIED || fineLocationPermission != PackageManager.PERMISSION_DENIED
        }
        //endregion
    }

    /** The nearby stop whose marker a tap at [point] hits (within 24 dp of it; the nearest of several); null: none. */
    private fun stopAt(point: Point): Place? {
        val map = binding.mapView.mapboxMap
        val tap = map.pixelForCoordinate(point)
        val distances = (panelViewModel.nearbyPlaces.value as? Success)?.data.orEmpty().associateWith {
            val marker = map.pixelForCoordinate(Point.fromLngLat(it.location.longitude, it.location.latitude))
            hypot(marker.x - tap.x, marker.y - tap.y)
        }
        return distances.filterValues { it <= 24 * resources.displayMetrics.density }.minByOrNull { it.value }?.key
    }

    /** The selected [place] and the stop panel's [profile], the panel opened over the default panel; null: the default panel. */
    private fun showStop(place: Place?, profile: UserProfile?) {
        selectedPlace.value = place
        viewModel.userProfile = profile
        navController?.popBackStack(R.id.defaultPanelFragment, false)
        if (profile != null) navController?.navigate(R.id.stopPanelFragment)
    }

    /**
     * The first of the map's stop, stop area and event features a tap at [point] hits: a stop (any operator's; its lines
     * are a JSON array's text) opens the stop panel, an event the event panel over the default panel; none keeps the
     * selection.
     */
    private fun selectFeatureAt(point: Point) {
        val map = binding.mapView.mapboxMap
        val layerIds = mapController?.metroAccessLayer?.layerIds ?: return
        map.queryRenderedFeatures(RenderedQueryGeometry(map.pixelForCoordinate(point)), RenderedQueryOptions(layerIds, null)) { features ->
            val hit = features.value?.firstOrNull() ?: return@queryRenderedFeatures
            val text = hit.queriedFeature.feature::getStringProperty
            if (hit.layers.first() == "marketing-campaign") {
                showStop(null, null)
                navController?.navigate(R.id.eventPanelFragment, bundleOf("eventProperties" to
                    EventProperties(text("name"), text("content"), text("startDate"), text("endDate"), text("eventUrl"))))
                return@queryRenderedFeatures
            }
            val lines = text("lines")?.let { JsonParser.parseString(it).asJsonArray.map { line -> LineDto(line.asJsonObject) } }
            val name = if (viewModel.preferenceSyncer.getLanguage() == "FR") text("alphaFr") else text("alphaNl")
            showStop(Place(name, "PLACE", text("stopId")), UserProfile(text("stopId"), text("stopAreaId") ?: text("stopId"),
                text("alphaNl"), text("alphaFr"), text("operator"), text("operator"), text("transportModes"), lines))
        }
    }

    /**
     * Replaces the whole Compose content each time errorState emits.
     */
    fun renderComposeContent(state: DashboardLoadState) {
        binding.composeView.setContent {
            DashboardContent(this, state)
        }
    }
}
