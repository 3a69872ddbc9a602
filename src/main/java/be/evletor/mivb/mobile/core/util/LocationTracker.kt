/*
 * Streams device locations from the fused location provider as a cold Flow: each collection
 * registers its own callback with the shared request and unregisters it when the collector
 * cancels.
 */
package be.evletor.mivb.mobile.core.util

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationTracker(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val application: Application
) {
    /** The application context, for the permission checks of the callers. */
    val context: Application get() = application

    /**
     * Asks for high-accuracy updates about every 10 000 ms (10 * 1000), skipping those under 5
     * metres of movement.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        10 * 1000
    ).setMinUpdateDistanceMeters(5f)
        .build()

    fun getLocation(): Flow<Location> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // trySend never suspends the main-looper callback; results without a last location
                // are dropped.
                result.lastLocation?.let { trySend(it) }
            }
        }
        // Both fine and coarse grants are required; without them nothing is requested and the flow
        // stays open but silent.
        if (application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && application.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                callback,
                Looper.getMainLooper()
            )
        }

        // Suspends until cancellation, then unregisters this collector's callback.
        awaitClose {
            fusedLocationProviderClient.removeLocationUpdates(callback)
        }
    }
}
