/*
 * Exposes internet availability to Compose as State. A synchronous capability check of the active
 * network supplies the initial value, and a callback-backed flow then pushes updates. The flow
 * registers a network callback, tracks each network reported as available, and unregisters when
 * collection stops.
 */
package be.evletor.mivb.mobile.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun connectionState(): State<ConnectionAvailability> {
    val context = LocalContext.current

    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val currentStatus = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
        if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            ConnectionAvailability.Available
        } else {
            ConnectionAvailability.Unavailable
        }
    } ?: ConnectionAvailability.Unavailable

    return callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networks = mutableSetOf<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Callbacks may run on another thread, so access to the set is synchronized, and
                // trySend delivers without suspending.
                synchronized(networks) { networks.add(network) }
                trySend(ConnectionAvailability.Available)
            }

            override fun onLost(network: Network) {
                // Losing one network keeps Available while another remains: with Wi-Fi and mobile
                // both up, losing Wi-Fi leaves mobile in the set.
                val anyLeft = synchronized(networks) {
                    networks.remove(network)
                    networks.isNotEmpty()
                }
                trySend(if (anyLeft) ConnectionAvailability.Available else ConnectionAvailability.Unavailable)
            }
        }

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), callback
        )

        // Checks again after registering, so the flow emits the state at that moment even if no
        // callback fires.
        val status = when (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            true -> ConnectionAvailability.Available
            else -> ConnectionAvailability.Unavailable
        }

        trySend(status)

        // Runs when the collector is cancelled, for example when the composable leaves the
        // composition.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.collectAsState(currentStatus)
}
