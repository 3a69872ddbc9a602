// Stand-in for the device location API of Mapbox common (com.mapbox.common.location, not served).
// There is no Mapbox location engine here: the device provider keeps its observers but has no source
// of fixes, so observers get no updates and getLastLocation answers null.
package com.mapbox.common.location

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.Cancelable
import java.util.concurrent.CopyOnWriteArrayList

class Location(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val altitude: Double? = null,
    val bearing: Double? = null,
    val speed: Double? = null,
    val horizontalAccuracy: Double? = null
)

interface LocationObserver {
    fun onLocationUpdateReceived(locations: List<Location>)
}

fun interface GetLocationCallback {
    fun run(location: Location?)
}

class LocationProviderRequest

class LocationError(val message: String) {
    override fun toString() = message
}

interface DeviceLocationProvider {
    fun addLocationObserver(observer: LocationObserver)
    fun removeLocationObserver(observer: LocationObserver)
    fun getLastLocation(callback: GetLocationCallback): Cancelable
}

interface LocationService {
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider>
}

object LocationServiceFactory {
    private val service = object : LocationService {
        private val provider = object : DeviceLocationProvider {
            private val observers = CopyOnWriteArrayList<LocationObserver>()
            override fun addLocationObserver(observer: LocationObserver) { observers.addIfAbsent(observer) }
            override fun removeLocationObserver(observer: LocationObserver) { observers.remove(observer) }
            override fun getLastLocation(callback: GetLocationCallback): Cancelable {
                callback.run(null)
                // This handle cancels nothing, since the callback has already run with null before
                // it is returned; Mapbox's handle can cancel a pending request.
                return Cancelable { }
            }
        }

        override fun getDeviceLocationProvider(request: LocationProviderRequest?) =
            ExpectedFactory.createValue<LocationError, DeviceLocationProvider>(provider)
    }

    @JvmStatic
    fun getOrCreate(): LocationService = service
}
