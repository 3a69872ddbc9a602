package be.evletor.mivb.mobile.stop

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import be.evletor.mivb.mobile.stop.domain.model.Stop
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment

/**
 * Serves three pages for one stop. The first two receive the stop itself and the third receives
 * only its stop area id.
 */
class StopPagerAdapter(
    private val fragment: Fragment,
    private val stop: Stop
) : FragmentStateAdapter(fragment) {
    /**
     * Holds the latest fragment built for each page; asking for a page again builds a new one and
     * replaces the stored instance.
     */
    private val fragmentCache = SparseArray<Fragment>(3)

    override fun getItemCount(): Int {
        // Must match the positions 0 to 2 handled in createFragment.
        return 3
    }

    override fun createFragment(position: Int): Fragment {

        // Any stored page is dropped before a new fragment is built.
        fragmentCache.remove(position)
        val fragment =
            when (position) {
                0 -> AllDeparturesFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("stop", stop)
                    }
                }

                1 -> TimetablesStopSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("stop", stop)
                    }
                }

                2 -> StopInfoFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_STOP_ID", stop.stopAreaId)
                    }
                }

                // Only three pages exist; any other position has nothing cached and fails the non-null return.
                else -> return fragmentCache[position]
            }
        fragmentCache.put(position, fragment)
        return fragment
    }

}
