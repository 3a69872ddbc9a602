/*
 * Holds the device's current location as live data, fed by a Mapbox device location provider. On
 * construction it checks the GPS provider, obtains the device provider, and registers a
 * LocationReceiver that converts fixes and posts them into locationData, but only if location
 * permissions are granted at that moment. Tracking stops when the given lifecycle owner is
 * destroyed or when the view model is cleared. locationSource and location expose the same live
 * data object as locationData.
 */
package app.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.LocationService
import com.mapbox.common.location.LocationServiceFactory
import logging.Logs

class LocationTracker(
    val context: Context,
    lifecycleOwner: LifecycleOwner?
) : AndroidViewModel(context.applicationContext as Application), DefaultLifecycleObserver {

    /**
     * The form a ViewModelProvider builds (LineDetailFragment asks the activity for one): no owner to
     * follow, so tracking stops in onCleared.
     */
    constructor(application: Application) : this(application, null)

    private val logger = Logs.getLogger(LocationTracker::class.java.name)
    private val locationService: LocationService = LocationServiceFactory.getOrCreate()
    /**
     * Both stay null if getting the provider fails or throws, which makes the start and stop calls
     * do nothing.
     */
    private var deviceLocationProvider: DeviceLocationProvider? = null
    private var receiver: LocationReceiver? = null

    val locationData: MutableLiveData<Location?> = MutableLiveData()
    val locationSource: MutableLiveData<Location?>

    /** The fixes as LineDetailFragment reads them: the same live data. */
    val location: LiveData<Location?> get() = locationData

    init {
        // An alias, not a copy: posting through either field reaches the same observers.
        locationSource = locationData

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS off, observers first see null, but setup still continues below and fixes may be
        // posted later.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // TODO: permissions?

            logger.log("location disabled")
            locationSource.postValue(null)
        }

        try {
            val providerResult = locationService.getDeviceLocationProvider(null)
            // On an error result nothing is registered and no lifecycle observer is added, so the
            // live data keeps whatever was posted above.
            if (providerResult.isValue) {
                deviceLocationProvider = providerResult.value
                receiver = LocationReceiver(this)
                startTracking()

                // With a null owner this does nothing, and onCleared is then the only place
                // tracking stops.
                lifecycleOwner?.lifecycle?.addObserver(this)  // listen to itself to handle stop
            } else {
                logger.log("error ${providerResult.error}")
            }
        } catch (e: Exception) {
            logger.log("Exception: $e")
        }
    }

    private fun startTracking() {
        // Without granted permissions the observer is never added, and startTracking is only
        // called from init, so no fixes arrive for this tracker.
        if (PermissionsManager.areLocationPermissionsGranted(context)) {
            deviceLocationProvider?.let { provider ->
                receiver?.let { rec ->
                    provider.addLocationObserver(rec)

                    try {
                        provider.getLastLocation { location ->
                        }
                    } catch (e: Exception) {
                        logger.log("Exception $e")
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopTracking()
        // Removing itself after stopping keeps the owner's lifecycle from holding a reference to
        // this tracker.
        owner.lifecycle.removeObserver(this)
    }

    override fun onCleared() = stopTracking()

    private fun stopTracking() {
        logger.log("stopTracking")
        deviceLocationProvider?.let { provider ->
            receiver?.let { rec ->
                provider.removeLocationObserver(rec)
            }
        }
    }

    companion object {
        /**
         * Copies position and the optional altitude, bearing and speed into a platform Location;
         * missing optional values keep the Location defaults, and missing accuracy becomes 0.
         */
        fun toAndroidLocation(location: com.mapbox.common.location.Location): Location {
            val loc = Location("mapbox")
            loc.latitude = location.latitude
            loc.longitude = location.longitude
            loc.accuracy = location.horizontalAccuracy?.toFloat() ?: +0f // TODO: verify
            // The time is taken when the conversion runs, not from the Mapbox fix.
            loc.time = System.currentTimeMillis()
            location.altitude?.let { loc.altitude = it }
            location.bearing?.let { loc.bearing = it.toFloat() }
            location.speed?.let { loc.speed = it.toFloat() }
            return loc
        }
    }

}
