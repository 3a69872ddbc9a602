/*
 * Supplies the two pages of an occupancy pager, a morning graph and an afternoon-and-evening
 * graph, for the day group whose index matches dayType. Each page's buckets become graph points in
 * a fragment that is built once and cached by position. A position the selected day has no data
 * for falls back to a no-data page.
 */
package app.stopinfo

import android.util.SparseArray
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.occupancy.NoDataFragment
import be.evletor.mivb.mobile.occupancy.OccupancyGraphFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import occupancy.OccupancyBucket
import occupancy.OccupancyGroups
import occupancy.OccupancyValue

class OccupancyPagerAdapter(val fragment: Fragment, val occupancy: OccupancyGroups, val dayType: Int) : FragmentStateAdapter(fragment) {

    val fragments = SparseArray<Fragment>()

    /**
     * Buckets without a range are skipped, so three buckets with one missing range give two
     * points.
     */
    fun toPoints(buckets: List<OccupancyBucket>): ArrayList<OccupancyValue> {
        val occupancyValues: ArrayList<OccupancyValue> = ArrayList()
        for (bucket in buckets) {
            // Sometimes the ranges are not defined.
            val range = bucket.range ?: continue
            occupancyValues.add(OccupancyValue(bucket.value, range.ratio))
        }
        return occupancyValues
    }

    /**
     * This is -1 when no group matches dayType, which turns every page into a no-data page.
     */
    val selectedIndex = occupancy.groups.indexOfFirst { it.index == dayType }

    override fun getItemCount(): Int {
        // The count stays at two even when the selected day has fewer groups.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Fragments are built once per position and cached. A page with no entries for its
        // position gets a no-data page instead, which is not cached.
        if (fragments.get(position) == null && selectedIndex >= 0 && occupancy.groups[selectedIndex].groups.size > position) {
            when (position) {
                0 -> {
                    val day = occupancy.groups[selectedIndex]
                    val data = toPoints(day.groups[position])
                    val title = fragment.getString(R.string.attendance_period_morning)
                    fragments.put(position, OccupancyGraphFragment.newInstance(data, title, day.index, day.isOpen))
                }
                1 -> {
                    val day = occupancy.groups[selectedIndex]
                    val data = toPoints(day.groups[position])
                    val title = fragment.getString(R.string.attendance_period_afternoon_evening)
                    fragments.put(position, OccupancyGraphFragment.newInstance(data, title, day.index, day.isOpen))

                }
            }
        }
        return fragments.get(position) ?: NoDataFragment().apply { dayOfWeek = dayType }
    }
}
