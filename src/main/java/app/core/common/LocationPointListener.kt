/*
 * Reacts to each location update in one of two ways, chosen by kind: it either recentres a
 * MapController2's map once while that controller's cameraPending flag is set, or it stores the
 * point on the target and passes it on to that target's listener set.
 */
package app.core.common

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import gestures.GestureHandler
import location.LocationUpdateListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Shared location listener: [kind] 0 recenters the map of a [MapController2],
 * any other value stores the point on a location provider and forwards it to its listeners.
 */
class LocationPointListener(
    val target: Any,
    val kind: Int
) : LocationUpdateListener {
    override fun onLocationUpdate(point: Point) {
        when (kind) {
            0 -> {
                val controller = target as app.core.common.MapController2
                val mapView = controller.mapView
                if (controller.cameraPending) {
                    if (mapView != null) {
                        // Passes the map, plus camera options centred on the point at zoom 15, to
                        // this call.
                        com.mapbox.maps.plugin.animation.a_2.b(
                            mapView.getMapboxMap(),
                            CameraOptions.Builder()
                                .center(point)
                                .zoom(15.0)
                                .build()
                        )
                    }
                    if (mapView != null) {
                        // The non-null assertion throws if the map has no plugin registered under
                        // this id.
                        val gesturesPlugin = mapView.getPlugin<GestureHandler>("MAPBOX_GESTURES_PLUGIN_ID")!!
                        val screenCoordinate = mapView.getMapboxMap().pixelForCoordinate(point)
                        val settings = gesturesPlugin.getGestureSettings()
                        // The settings are rebuilt only when the stored coordinate differs from
                        // the point's pixel position, which skips an apply that would change
                        // nothing.
                        if (settings.j != screenCoordinate) {
                            // Copy the current gesture settings, only moving the focal point
                            val builder = GesturesSettings.a_2()
                            builder.a = settings.a
                            builder.b = settings.b
                            builder.c = settings.c
                            builder.d = settings.d
                            builder.e = settings.e
                            builder.f = settings.f
                            builder.g = settings.g
                            builder.h = settings.h
                            builder.i = settings.i
                            builder.k = settings.k
                            builder.l = settings.l
                            builder.m = settings.m
                            builder.n = settings.n
                            builder.o = settings.o
                            builder.p = settings.p
                            builder.q = settings.q
                            builder.j = screenCoordinate
                            gesturesPlugin.applyGestureSettings(builder.a())
                        }
                    }
                    // This is cleared even when the map view is null, so only the first update
                    // after the flag is set can recentre the map.
                    controller.cameraPending = false
                }
            }
            else -> {
                // A target of any other type makes this cast throw ClassCastException.
                val impl = target as com.mapbox.maps.plugin.locationcomponent.a_2
                impl.f = point
                val listeners = impl.g
                // Iterating a CopyOnWriteArraySet walks a snapshot, so a listener that adds or
                // removes listeners during dispatch does not disturb this loop.
                for (listener in listeners as CopyOnWriteArraySet<LocationUpdateListener>) {
                    listener.onLocationUpdate(point)
                }
            }
        }
    }
}
