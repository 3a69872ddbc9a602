/*
 * Lists the stops of one stop area so the user can pick one to add as a favorite. The view model's
 * stopLiveData delivers StatusResult updates, and showStops turns each one into adapter items. A
 * status becomes a loading row, an error or offline message, a "no data" message, or the current
 * stops followed by a header and the connections. Every stop row gets its own StopViewModel from
 * stopViewModel, which needs stopItemViewModelAssistedFactory assigned before the first SUCCESS
 * arrives.
 */
package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.SpacingDividerDecoration
import app.core.common.ErrorMessageItem
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.MessageViewModel
import app.core.common.StatusResult
import app.core.common.StopViewModel
import app.di2.AppComponentImpl
import app.loading.LoadingItem
import app.stop.StopItemBinder
import app.stop.StopLists
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.stop.Stop
import app.favorite.AddStopFavoriteSelectionFragmentHilt
import list.ItemAdapter as FavoriteAdapter
import app.ui2.ListToolbarBaseBinding
import be.evletor.mivb.mobile.R
import androidx.navigation.ui.NavigationUI

class AddStopFavoriteSelectionFragment : AddStopFavoriteSelectionFragmentHilt() {

    private val viewModel: AddStopFavoriteSelectionViewModel by viewModels()
    /**
     * Held as a field, so its items outlive a recreated view and are rebound when the new
     * RecyclerView gets this adapter.
     */
    private val favoriteAdapter: FavoriteAdapter = FavoriteAdapter()
    lateinit var stopItemViewModelAssistedFactory: AppComponentImpl

    private lateinit var binding: ListToolbarBaseBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_stop_favorite_selection,
            container,
            false
        )
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        // The title is null when no stop was found in the saved state.
        binding.toolbar.title = viewModel.stop?.name
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            SpacingDividerDecoration(context, R.drawable.line_grey_100, 1)
        )
        binding.recyclerView.adapter = favoriteAdapter

        // When stopLiveData is null (no stop, or no stopAreaId), nothing is observed and the list
        // stays empty; a value that is not a StatusResult makes the cast throw.
        viewModel.stopLiveData?.observe(viewLifecycleOwner) { showStops(it as StatusResult) }
        return binding.root
    }

    /** The stops' observer. */
    private fun showStops(status: StatusResult) {
        val data: Any? = status.data
        when (status.status) {
            Status.LOADING -> {
                // The placeholder is added only to an empty list, so repeated LOADING updates
                // don't stack placeholders, and rows already shown stay during a reload.
                if (favoriteAdapter.itemCount == 0) {
                    favoriteAdapter.section.add(LoadingItem())
                }
            }
            Status.ERROR -> {
                // An error always replaces whatever is shown; if the fragment is detached, the
                // list is left empty.
                favoriteAdapter.clear()
                activity?.application?.run {
                    val messageViewModel = MessageViewModel(this, getString(R.string.general_error_label_description), true)
                    favoriteAdapter.section.add(ErrorMessageItem(messageViewModel))
                }
            }
            Status.FAILURE -> {
                // An offline failure replaces only an empty list or the loading placeholder. For
                // example, with five stops already shown, a FAILURE leaves them in place.
                if (favoriteAdapter.itemCount == 0 || favoriteAdapter.getItem(0) is LoadingItem) {
                    favoriteAdapter.clear()
                    activity?.application?.run {
                        val messageViewModel = MessageViewModel(this, getString(R.string.general_error_internet),
                            getDrawable(R.drawable.ico_offline), true)
                        favoriteAdapter.section.add(ErrorMessageItem(messageViewModel))
                    }
                }
            }
            Status.SUCCESS -> {
                favoriteAdapter.clear()
                // Null data, or both lists empty, falls through to the "no data" message.
                val list = data as StopLists?
                if (list != null && (list.currentStops.isNotEmpty() || list.connections.isNotEmpty())) {
                    for (stop in list.currentStops) {
                        favoriteAdapter.section.add(StopItemBinder(stopViewModel(stop)))
                    }
                    // The header appears only when there are connections: 2 current stops and 0
                    // connections give 2 rows, while 0 and 3 give a header plus 3 rows.
                    if (list.connections.isNotEmpty()) {
                        activity?.application?.run {
                            favoriteAdapter.section.add(HeaderItem(ListItemViewModel(this, getString(R.string.tab_detail_stop_connections))))
                        }
                        for (connection in list.connections) {
                            favoriteAdapter.section.add(StopItemBinder(stopViewModel(connection)))
                        }
                    }
                } else {
                    activity?.application?.run {
                        favoriteAdapter.section.add(ErrorMessageItem(MessageViewModel(this, getString(R.string.general_label_no_data), true)))
                    }
                }
            }
        }
    }

    /**
     * A new StopViewModel is made per call; the lateinit factory field throws if it was never
     * assigned.
     */
    private fun stopViewModel(stop: Stop): StopViewModel =
        StopViewModel.Factory(stopItemViewModelAssistedFactory, stop).create(StopViewModel::class.java)
}
