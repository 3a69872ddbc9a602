/*
 * Feeds a two-page ViewPager2 with the occupancy of one day. Page 0 charts that day's first group
 * of buckets as the morning, and page 1 charts its second group as afternoon and evening. The day
 * is looked up once, by its index, when the adapter is built. Each graph page is built on first
 * request and kept in fragmentCache. A page whose group is missing falls back to a NoDataFragment
 * for the requested day.
 */
package be.evletor.mivb.mobile.occupancy

import android.util.SparseArray
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import androidx.fragment.app.FragmentActivity
import occupancy.OccupancyBucket
import occupancy.OccupancyGroups
import occupancy.OccupancyValue
import androidx.viewpager2.adapter.FragmentStateAdapter

class OccupancyPagerAdapter(
    val activity: FragmentActivity,
    val occupancy: OccupancyGroups,
    private val day: Int
) : FragmentStateAdapter(activity) {

    /**
     * -1 when no day in occupancy.groups has this index; createFragment then finds no entries and
     * shows NoDataFragment.
     */
    val selectedIndex: Int = occupancy.groups.indexOfFirst { it.index == day }

    /**
     * Keyed by page position. Only graph fragments are stored here, so a no-data page is built
     * anew on each request.
     */
    private val fragmentCache = SparseArray<Fragment>(2)

    /**
     * Always two pages, whatever number of groups the day has. The condition in createFragment
     * handles a day with fewer groups.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position)
        }
        when {
            // True only when selectedIndex points at a day that has more groups than position. For
            // example, a day with one group gives a chart at 0 and a NoDataFragment at 1.
            // getOrNull turns a selectedIndex of -1 into null, so the test is false.
            occupancy.groups.isNotEmpty() && occupancy.groups.getOrNull(selectedIndex)?.groups?.size?.let { it > position } == true -> {
                when (position) {
                    0 -> {
                        val chartPoints: ArrayList<OccupancyValue> =
                            toChartPoints(occupancy.groups[selectedIndex].groups[position])
                        fragmentCache.put(
                            position, OccupancyGraphFragment.newInstance(
                                chartPoints,
                                activity.getString(R.string.attendance_period_morning),
                                occupancy.groups[selectedIndex].index,
                                occupancy.groups[selectedIndex].isOpen
                            )
                        )
                    }
                    1 -> {
                        val chartPoints: ArrayList<OccupancyValue> =
                            toChartPoints(occupancy.groups[selectedIndex].groups[position])
                        fragmentCache.put(
                            position, OccupancyGraphFragment.newInstance(
                                chartPoints,
                                activity.getString(R.string.attendance_period_afternoon_evening),
                                occupancy.groups[selectedIndex].index,
                                occupancy.groups[selectedIndex].isOpen
                            )
                        )
                    }
                }
                // Returns the fragment just stored for position 0 or 1.
                return fragmentCache.get(position)
            }
            else -> {
                // Passes the requested day index, also when no day matched.
                return NoDataFragment().apply {
                    this.dayOfWeek = day
                }
            }
        }
    }

    /**
     * Buckets without a range are dropped. Each kept bucket becomes one point, made of its value
     * and the range's ratio, in list order.
     */
    private fun toChartPoints(list: List<OccupancyBucket>) = ArrayList<OccupancyValue>().apply {
        list.forEach { bucket ->
            bucket.range?.let {
                add(OccupancyValue(bucket.value, it.ratio))
            }
        }
    }
}
