package app.core.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.itinerary.Step
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings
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
    val polylineStore = PolylineStore()
    val defaultDistance: Double = 100.0
    val padding = 40
    /**
     * 100 lies outside the valid latitude range of -90 to 90.
     */
    var lastLatitude = 100.0
    var lastLongitude = 100.0

    val locationTracker = LocationTracker(context, lifecycleOwner)

    /**
     * Kind 0 makes the listener recenter this map while cameraPending is true.
     */
    val locationListener = LocationPointListener(this, 0)

    var routeVisible = false

    var metroAccessLayer: StationAccessLayer? = null

    var stopLayers: StopLayers? = null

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
            }
        }
        // Hide the scale bar if it is currently enabled
        mapView?.let {
            // Throws if the scale bar plugin is not installed.
            val scaleBar = it.getPlugin<ScaleBarPluginImpl>("MAPBOX_SCALEBAR_PLUGIN_ID")!!
            if (scaleBar.e.a) {
                scaleBar.g?.cancel()
                val current = scaleBar.e
                val builder = ScaleBarSettings.a_2()
                builder.b = current.b
                builder.c = current.c
                builder.d = current.d
                builder.e = current.e
                builder.f = current.f
                builder.g = current.g
                builder.h = current.h
                builder.i = current.i
                builder.j = current.j
                builder.k = current.k
                builder.l = current.l
                builder.m = current.m
                builder.n = current.n
                builder.o = current.o
                builder.p = current.p
                builder.q = current.q
                builder.r = current.r
                builder.s = current.s
                // a is the flag tested above. Every other field is copied, so only that flag
                // changes.
                builder.a = false
                scaleBar.e = builder.a()
                // Throws the same error as a lateinit access if the plugin view was never created.
                val scaleBarView = scaleBar.b
                    ?: throw UninitializedPropertyAccessException("lateinit property scaleBar has not been initialized")
                scaleBarView.setEnable(false)
            }
        }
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
