package be.evletor.mivb.mobile

import android.app.Activity
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Google Play services' fused location provider is not on the device: the app's location requests (LocationTracker,
 * MainActivity) go to a client that keeps their callbacks, and [deliver] hands them a fix, as the provider would. A
 * test lists it in `shadows` and `com.google.android.gms.location` in `instrumentedPackages`.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        private val callbacks = mutableListOf<LocationCallback>()

        private val client = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
            when (method.name) {
                "requestLocationUpdates" -> args.filterIsInstance<LocationCallback>().forEach { callbacks += it }
                "removeLocationUpdates" -> args.filterIsInstance<LocationCallback>().forEach { callbacks -= it }
                "equals" -> return@newProxyInstance proxy === args[0]
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "toString" -> return@newProxyInstance "fused location client (test)"
            }
            Tasks.forResult(null)
        } as FusedLocationProviderClient

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client

        @JvmStatic
        @Resetter
        fun reset() = callbacks.clear()

        /** Hands [latitude], [longitude] to every location request still open. */
        fun deliver(latitude: Double, longitude: Double) {
            val fix = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }
            callbacks.toList().forEach { it.onLocationResult(LocationResult.create(listOf(fix))) }
        }
    }
}
