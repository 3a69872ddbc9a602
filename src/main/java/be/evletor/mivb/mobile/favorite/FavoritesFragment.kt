/*
 * Builds the favorites screen: a toolbar tied to the navigation controller and a two-page
 * ViewPager2, fed by FavoritesPagerAdapter, with its tab layout. The FavoritesViewModel is scoped
 * to the navigation graph, so the pages inside the pager get the same instance and see the lines,
 * stops and addresses it loads. Each onCreateView attaches observers for `updates` and `loading`
 * to the view's lifecycle. It then starts the line and stop fetch.
 */
package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import be.evletor.mivb.mobile.R
import app.core.common.ListStyles
import app.favorite.FavoriteTabListener
import app.favorite.FavoritesFragmentArgs
import app.favorite.FavoritesFragmentCallback
import app.favorite.FavoritesFragmentHilt
import app.favorite.FavoritesTabListener
import app.ui2.TabsBinding
import com.google.android.material.tabs.TabLayoutMediator

class FavoritesFragment : FavoritesFragmentHilt() {


    lateinit var binding: TabsBinding
    val viewModel: FavoritesViewModel by hiltNavGraphViewModels(R.id.nav_graph)
    private val navArgs: FavoritesFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false)


        val navController = findNavController()


        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener {
                // Returning false reports that navigate-up was not handled when the graph has no
                // destination to go up to.
                false
            }
            .build()
        binding.toolbar.let { toolbar ->
            NavigationUI.setupWithNavController(
                toolbar, navController, appBarConfiguration
            )
        }
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        binding.toolbar.inflateMenu(R.menu.reorder)
        binding.toolbar.setOnMenuItemClickListener(FavoritesTabListener(this))
        // The adapter is set before the page is chosen and before the mediator attaches, so both
        // work on the two existing pages.
        binding.viewPager.adapter = FavoritesPagerAdapter(this)


        // Page 1 is the addresses page. With the argument set, the screen opens there instead of
        // on the lines and stops page.
        if (navArgs.displayAddressesTab) {
            binding.viewPager.setCurrentItem(1)
        }


        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, FavoritesTabListener(this)
        ).attach()


        binding.tabLayout.addOnTabSelectedListener(FavoriteTabListener(this))
        // Takes the first child of the tab layout as the view group that holds the tab views. The
        // cast throws if that child is not a ViewGroup.
        val tabs = binding.tabLayout.getChildAt(0) as ViewGroup
        ListStyles.setSecondTextBold(tabs, 0)


        // The index selects which handler the callback runs.
        viewModel.updates.observe(viewLifecycleOwner, FavoritesFragmentCallback(this, 0))


        viewModel.loading.observe(viewLifecycleOwner, FavoritesFragmentCallback(this, 1))


        // The combined flow runs in viewModelScope, so it outlives this view. Each emission writes
        // both `lines` and `stops`.
        viewModel.fetchFavoriteLinesAndStops()


        return binding.root
    }


    override fun getScreenName() = "Fav_Favourites"


    override fun getScreenParams(): HashMap<String, Any>? = null


    /**
     * Only acts when shown. With an account, addressesVisibility is set to GONE and addresses are
     * fetched. Without one, it is set to VISIBLE and nothing is fetched. A false value changes
     * nothing.
     */
    override fun onToggleChanged(isVisible: Boolean) {
        viewModel.apply {
            if (isVisible) {
                if (userRepository.sharedPreferencesUtil.hasAccount()) {
                    addressesVisibility.set(View.GONE)
                    fetchAddresses()
                } else {
                    addressesVisibility.set(View.VISIBLE)
                }
            }
        }
    }
}
