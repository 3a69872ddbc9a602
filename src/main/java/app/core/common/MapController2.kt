package app.core.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.itinerary.Step
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.gestures
import androidx.lifecycle.MutableLiveData
import app.location.LocationTracker

/**
 * Every map operation is skipped when mapView is null, but the location tracker and listener are
 * still created.
 */
class MapController2(
    val mapView: MapView?,
    val context: Context,
    var cameraPending: Boolean,
    lifecycleOwner: LifecycleOwner
) {
    /** True once the map's style is loaded (the walk step draws its route then). */
    val styleLoaded = MutableLiveData<Boolean>()
    val defaultDistance: Double = 100.0
    val padding = 40
    /**
     * 100 lies outside the valid latitude range of -90 to 90.
     */
    var lastLatitude = 100.0
    var lastLongitude = 100.0

    val locationTracker = LocationTracker(context, lifecycleOwner)

    /**
     * Recenters this map on the first fix while cameraPending is true.
     */
    val locationListener: (Point) -> Unit = { point ->
        if (cameraPending) {
            mapView?.mapboxMap?.easeTo(CameraOptions.Builder().center(point).zoom(15.0).build())
            mapView?.gestures?.focalPoint = mapView?.mapboxMap?.pixelForCoordinate(point)
            cameraPending = false
            onMapEvent.value = point
        }
    }

    var routeVisible = false

    var metroAccessLayer: StationAccessLayer? = null

    /** The walk step's route and marker renderer, made once the style is loaded. */
    var stopLayers: MapStepRenderer? = null

    /** Paused hosts set this false: location fixes no longer move the map. */
    var isActive = true

    /** The camera centre each time the map recenters on the user's location. */
    val onMapEvent = MutableLiveData<Point>()

    private val markers = HashMap<String, PointAnnotationManager>()

    init {
        // The camera is set before the style loads, so the map opens at this view without waiting
        // for the style.
        mapView?.getMapboxMap()?.setCamera(
            CameraOptions.Builder()
                .zoom(10.0)
                .center(Point.fromLngLat(4.34878, 50.85045))
                .build()
        )

        // StationAccessLayer needs the loaded style, so metroAccessLayer stays null until this
        // callback runs.
        mapView?.let {
            it.getMapboxMap().loadStyle(
                "mapbox://styles/example-team/example-style"
            ) { style ->
                metroAccessLayer = StationAccessLayer(it.getMapboxMap(), style)
                stopLayers = MapStepRenderer(context, it.getMapboxMap(), it, style)
                styleLoaded.value = true
            }
        }
        // Hide the scale bar if it is currently enabled
        mapView?.let {
            // Throws if the scale bar plugin is not installed.
            val scaleBar = it.getPlugin<ScaleBarPlugin>("MAPBOX_SCALEBAR_PLUGIN_ID")!!
            if (scaleBar.enabled) {
                scaleBar.enabled = false
            }
        }
        // The tracker's fixes go to the location listener; paused (not active), the map stays put.
        locationTracker.location.observe(lifecycleOwner) { fix ->
            if (fix != null && isActive) locationListener(Point.fromLngLat(fix.longitude, fix.latitude))
        }
    }

    fun showStops(points: List<Point>?) = showMarkers("stops", points)

    fun showLines(points: List<Point>?) = showMarkers("lines", points)

    fun showFavorites(points: List<Point>?) = showMarkers("favorites", points)

    /** Each kind keeps its own markers: a new list replaces that kind's markers, null clears them. */
    private fun showMarkers(kind: String, points: List<Point>?) {
        val view = mapView ?: return
        val manager = markers.getOrPut(kind) { view.annotations.createPointAnnotationManager() }
        manager.deleteAll()
        points?.forEach { manager.create(PointAnnotationOptions().withPoint(it)) }
    }

    companion object {
        @JvmStatic
        fun addPolylinePoints(step: Step, points: ArrayList<Point>) {
            // Only valid points are appended to the caller's list, with longitude first as
            // fromLngLat expects. A step with no polylines adds nothing.
            for (polyline in step.getPolylines()) {
                if (polyline.isValid()) {
                    points.add(Point.fromLngLat(polyline.longitude, polyline.latitude))
                }
            }
        }
    }
}
