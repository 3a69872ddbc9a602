package app.core.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * The network state of a screen: true while a network is available, false once it is lost.
 * [isNetworkAvailable] keeps the last state seen by any instance (the offline banner reads it).
 */
class ScreenController(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)
        override fun onLost(network: Network) = update(connectivityManager?.activeNetwork != null)
    }

    private fun update(available: Boolean) {
        isNetworkAvailable = available
        postValue(available)
    }

    override fun onActive() {
        val manager = connectivityManager ?: return
        update(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        @JvmField
        @Volatile
        var isNetworkAvailable = true
    }
}
