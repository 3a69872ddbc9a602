/*
 * Publishes the newest location from each update to the activity's navigation LiveData; an empty
 * batch publishes null.
 */
package app.di2

import be.evletor.mivb.mobile.MainActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class MainLocationCallback(@JvmField val activity: MainActivity): LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        activity.navigationLiveData.value = locationResult.locations.lastOrNull()
    }
}
