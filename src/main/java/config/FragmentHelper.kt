package config

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment

/**
 * What the timetable screen needs to know about its fragment's device: whether it is online, the
 * same flag MainActivity passes to onToggleChanged when the network comes and goes.
 */
object FragmentHelper {
    /** isTimetable: true online, false offline, null when the fragment has no context yet. */
    class Configuration(val isTimetable: Boolean?)

    fun getConfiguration(fragment: Fragment): Configuration {
        val manager = fragment.context?.getSystemService(ConnectivityManager::class.java) ?: return Configuration(null)
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return Configuration(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }
}
