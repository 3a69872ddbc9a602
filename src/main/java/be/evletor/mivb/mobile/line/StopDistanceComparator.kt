/*
 * Orders two stops by straight-line distance in metres to the fragment's user location, returning
 * a negative result when the first stop is nearer. Positions are rebuilt on every comparison, and
 * a stop without a location keeps a new Location's default coordinates.
 */
package be.evletor.mivb.mobile.line

import android.location.Location
import be.evletor.mivb.mobile.stop.Stop

class StopDistanceComparator(private val fragment: LineDetailFragment) : Function2<Stop, Stop, Int> {
    override fun invoke(stop1: Stop, stop2: Stop): Int {
        val stop1Position = Location("")
        stop1.location?.let {
            stop1Position.latitude = it.latitude
            stop1Position.longitude = it.longitude
        }

        val stop2Position = Location("")
        stop2.location?.let {
            stop2Position.longitude = it.longitude
            stop2Position.latitude = it.latitude
        }

        // With no user location every pair compares as 0, which treats all stops as equally near.
        return fragment.userLocation?.let{ curPos ->
            val stop1Distance = stop1Position.distanceTo(curPos)
            val stop2Distance = stop2Position.distanceTo(curPos)
            stop1Distance.compareTo(stop2Distance)
        } ?: 0
    }
}
