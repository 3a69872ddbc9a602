// Stand-in for com.mapbox.android.core.permissions.PermissionsManager of mapbox-android-core (not
// served): whether the app holds a location permission (fine or coarse).
package com.mapbox.android.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionsManager {
    companion object {
        @JvmStatic
        fun areLocationPermissionsGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
