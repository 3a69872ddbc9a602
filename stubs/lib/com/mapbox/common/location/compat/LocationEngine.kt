// Stand-in for the compat location engine of Mapbox common (com.mapbox.common.location.compat, not
// served), backed by Android's LocationManager: the last known fix and updates of the provider that
// fits the request priority (high accuracy: GPS, otherwise the network provider when enabled).
package com.mapbox.common.location.compat

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

interface LocationEngineCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(exception: Exception)
}

class LocationEngineResult private constructor(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()

    companion object {
        @JvmStatic
        fun create(location: Location?) = LocationEngineResult(listOfNotNull(location))
    }
}

class LocationEngineRequest private constructor(builder: Builder) {
    val interval: Long = builder.interval
    val fastestInterval: Long = builder.fastestInterval
    val priority: Int = builder.priority
    val displacement: Float = builder.displacement
    val maxWaitTime: Long = builder.maxWaitTime

    class Builder(internal val interval: Long) {
        internal var fastestInterval = 0L
        internal var priority = PRIORITY_HIGH_ACCURACY
        internal var displacement = 0f
        internal var maxWaitTime = 0L

        fun setFastestInterval(interval: Long) = apply { fastestInterval = interval }
        fun setPriority(priority: Int) = apply { this.priority = priority }
        fun setDisplacement(distance: Float) = apply { displacement = distance }
        fun setMaxWaitTime(maxWaitTime: Long) = apply { this.maxWaitTime = maxWaitTime }
        fun build() = LocationEngineRequest(this)
    }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 0
        const val PRIORITY_BALANCED_POWER_ACCURACY = 1
        const val PRIORITY_LOW_POWER = 2
        const val PRIORITY_NO_POWER = 3
    }
}

interface LocationEngine {
    fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>)
    fun requestLocationUpdates(request: LocationEngineRequest, callback: LocationEngineCallback<LocationEngineResult>, looper: Looper?)
    fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>)
}

/**
 * In this stub getBestLocationEngine always returns an engine backed by Android's LocationManager,
 * unlike Mapbox, which uses the Google Play services fused location provider when that is
 * available.
 */
object LocationEngineProvider {
    @JvmStatic
    fun getBestLocationEngine(context: Context): LocationEngine =
        AndroidLocationEngine(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}

@SuppressLint("MissingPermission")
private class AndroidLocationEngine(private val manager: LocationManager) : LocationEngine {
    private val listeners = HashMap<LocationEngineCallback<LocationEngineResult>, LocationListener>()

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        try {
            val last = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            callback.onSuccess(LocationEngineResult.create(last))
        } catch (e: SecurityException) {
            callback.onFailure(e)
        }
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        val provider = if (request.priority != LocationEngineRequest.PRIORITY_HIGH_ACCURACY &&
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) LocationManager.NETWORK_PROVIDER
        else LocationManager.GPS_PROVIDER
        val listener = LocationListener { callback.onSuccess(LocationEngineResult.create(it)) }
        removeLocationUpdates(callback)
        try {
            manager.requestLocationUpdates(provider, request.interval, request.displacement, listener, looper ?: Looper.getMainLooper())
            listeners[callback] = listener
        } catch (e: RuntimeException) {
            callback.onFailure(e)
        }
    }

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
    }
}
