/*
 * Drives MapController2 on a real MapView under Robolectric by setting its tracker's location
 * LiveData directly. The first test checks that only the first location moves the camera and that
 * each showStops call replaces the markers, and the second that an inactive controller ignores
 * locations.
 */
package app.core.common

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapController2Test {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val owner = object : LifecycleOwner {
        // Resumed, so observers bound to this owner receive values.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Takes latitude then longitude, while Point.fromLngLat takes them the other way round, so
     * (50.84, 4.36) is asserted as fromLngLat(4.36, 50.84).
     */
    private fun fix(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

    @Test
    fun theFirstFixCentresTheMapOnTheUserOnceAndNewStopsReplaceTheOldMarkers() {
        val map = MapView(context)
        val controller = MapController2(map, context, true, owner)

        controller.locationTracker.locationData.value = fix(50.84, 4.36)
        // This second location must not move the camera, so the centre below stays at the first
        // one.
        controller.locationTracker.locationData.value = fix(51.0, 3.7)

        assertEquals(Point.fromLngLat(4.36, 50.84), map.mapboxMap.cameraState.center)
        assertEquals(Point.fromLngLat(4.36, 50.84), controller.onMapEvent.value)
        assertFalse(controller.cameraPending)

        controller.showStops(listOf(Point.fromLngLat(4.35, 50.84), Point.fromLngLat(4.37, 50.85)))
        controller.showStops(listOf(Point.fromLngLat(4.36, 50.83)))
        // single() also asserts that the second call reused one annotation manager rather than
        // adding another.
        val stops = map.annotations.managers.single() as PointAnnotationManager
        assertEquals(listOf(Point.fromLngLat(4.36, 50.83)), stops.annotations.map { it.point })
    }

    @Test
    fun aPausedControllerLeavesTheMapWhereItIs() {
        val map = MapView(context)
        val controller = MapController2(map, context, true, owner)
        controller.isActive = false

        controller.locationTracker.locationData.value = fix(50.84, 4.36)

        // The camera keeps the centre it had before any location arrived.
        assertEquals(Point.fromLngLat(4.34878, 50.85045), map.mapboxMap.cameraState.center)
        assertNull(controller.onMapEvent.value)
    }
}
