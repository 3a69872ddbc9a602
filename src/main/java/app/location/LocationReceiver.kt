/*
 * Turns each batch of provider fixes into one Android Location posted to the tracker's live data.
 */
package app.location

import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver

class LocationReceiver(private val tracker: LocationTracker) : LocationObserver {

    override fun onLocationUpdateReceived(locations: List<Location>) {
        // Later fixes in a batch are dropped, and an empty batch posts nothing.
        locations.firstOrNull()?.let {
            val androidLocation = LocationTracker.toAndroidLocation(it)
            tracker.locationData.postValue(androidLocation)
        }
    }
}
