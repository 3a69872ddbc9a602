/*
 * Builds a stop's detail screen from its navigation arguments. The stop and line id are copied
 * into the view model first, and the toolbar, tabbed pager and disruption banner are then set up
 * from them. The toolbar shows the stop name and back navigation, and its menu's add item
 * navigates to choosing favourites. Each tab is labelled by asking its page's fragment for its
 * screen name. A toggle change is passed on to whichever page fragment is current.
 */
package be.evletor.mivb.mobile.stop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.evletor.mivb.mobile.R
import com.google.android.material.tabs.TabLayoutMediator
import app.core.common.InjectableFragment
import app.stop.ActionStopDetailFragmentToAddStopFavoriteSelectionFragment
import app.stop.ServiceCallTask
import app.stop.StopDetailFragmentArgs
import app.ui2.MainTabsBinding

class StopDetailFragment : InjectableFragment() {

    lateinit var binding: MainTabsBinding
    val viewModel : StopDetailViewModel by viewModels()
    private val args: StopDetailFragmentArgs by navArgs()

    override fun getScreenName(): String = ""

    override fun getScreenParams() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stop_detail, container, false)
        binding.apply {

            //Passing arguments
            viewModel.stop = args.stop
            viewModel.lineId = args.lineId
            val stop = viewModel.stop

            binding.toolbar.title = stop?.name
            val navController = findNavController()

            val appBarConfiguration = AppBarConfiguration(navController.graph)

            binding.toolbar.setupWithNavController(navController, appBarConfiguration)
            binding.toolbar.navigationContentDescription = getString(R.string.accessibility_back_arrow)
            binding.toolbar.inflateMenu(R.menu.stop_detail)
            binding.toolbar.setOnMenuItemClickListener(::onMenuItemSelected)

            // With no stop the adapter is null, so the pager stays empty and the mediator below
            // labels nothing.
            val adapter = viewModel.stop?.let { StopPagerAdapter(this@StopDetailFragment, it) }
            viewPager.adapter = adapter
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when ((adapter?.createFragment(position) as? InjectableFragment)?.getScreenName()) {
                    ScreenNames.STOP_SCHEDULE -> {
                        tab.text = getString(R.string.tab_schedule)
                        // Position is zero-based, so the first tab is announced as 1.
                        tab.contentDescription =
                            getString(R.string.accessibility_tab_schedule, position + 1)
                    }
                    ScreenNames.STOP_MAP -> {
                        tab.text = getString(R.string.tab_map)
                        tab.contentDescription =
                            getString(R.string.accessibility_tab_map, position + 1)
                    }
                }
            }.attach()

            val lineId = viewModel.lineId
            val stopId = viewModel.stop?.id

            // Without both ids, an empty LiveData is used that never emits, so the banner keeps
            // the visibility set in its layout.
            val disruption = if(lineId == null || stopId == null) MutableLiveData()
            else ServiceCallTask(1, viewModel.disruptionsRepositoryOld, lineId, stopId).asLiveData


            disruption.observe(
                viewLifecycleOwner,
                Observer { disruption ->
                    if (disruption != null) {
                        binding.disruptionView.isVisible = true
                        // the line's unplanned disruptions at this stop (REST id-1), each a banner opening its detail
                        @Suppress("UNCHECKED_CAST")
                        binding.disruptionView.addDisruptions(disruption.data as List<be.evletor.mivb.mobile.disruption.Disruption>?, true)
                    } else
                        binding.disruptionView.isVisible = false
                })
            return root
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // The heart opens the choice of this stop's lines to add as favourites.
        if (item.itemId == R.id.menu_item_add) findNavController().navigate(ActionStopDetailFragmentToAddStopFavoriteSelectionFragment(viewModel.stop))
        // Returns false even after navigating, so the click is not reported as handled.
        return false
    }

    override fun onToggleChanged(value: Boolean) {
        // Looks up the visible page by the tag "f" plus the pager's current index. If no fragment
        // has that tag, or it is not an InjectableFragment, the toggle goes nowhere.
        val currentItem = this.childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
        if (currentItem is InjectableFragment)
            currentItem.onToggleChanged(value)
    }
}
