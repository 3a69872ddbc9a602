/*
 * Supplies the two favorites pages to ViewPager2. Position 0 is the lines and stops page, and
 * position 1 is the addresses page. Each fragment is kept in a SparseArray, so a repeated request
 * for a position returns the same instance.
 */
package be.evletor.mivb.mobile.favorite

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavoritesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


    private val pageCount = 2
    private val fragments = SparseArray<Fragment>(2)


    override fun getItemCount() = pageCount


    override fun createFragment(position: Int): Fragment {
        if (fragments[position] == null) {
            when (position) {
                0 -> fragments.put(position, FavoritesLineStopFragment())
                1 -> fragments.put(position, FavoritesAddressesFragment())
            }
        }
        return fragments[position]
    }
}
