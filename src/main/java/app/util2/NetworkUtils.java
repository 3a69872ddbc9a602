/*
 * Two static connectivity checks built on ConnectivityManager, each returning false when the
 * service, the active network or its details are missing. isNetworkAvailable reads the active
 * network's capabilities, and isConnected reads the older NetworkInfo of the same active network.
 * No state is kept between calls.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Whether the device can reach the network. */
public final class NetworkUtils {
    /**
     * Only static methods, so the class is never instantiated.
     */
    private NetworkUtils() {}

    /** True when the active network offers internet access. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // NET_CAPABILITY_INTERNET means the network declares internet access; it is not checked to
        // actually work.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** True when the active network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
