/*
 * Shows the stops that belong to a favourite place passed in as a navigation argument. When the
 * view is created, it inflates the layout, titles the toolbar with the place name and links the
 * toolbar's back navigation to the nav controller. It then starts an asynchronous stop-area
 * request for the place's address and sends the result through a local LiveData that is observed
 * on the view lifecycle. A successful answer rebuilds the adapter's section, and loading and error
 * states leave the list untouched. Toggle changes later walk that same section.
 */
package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.stop.Stop
import app.favorite.FavoritesDetailsFragmentArgs
import app.favorite.FavoritesDetailsFragmentHilt
import androidx.navigation.ui.NavigationUI
import dagger.hilt.android.AndroidEntryPoint
import list.ItemAdapter as MultiTypeAdapter
import app.di2.AppComponentImpl
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.ui2.FavoritesBindingBase
import androidx.lifecycle.MutableLiveData
import app.core.common.ErrorMessageItem
import app.core.common.MessageViewModel
import app.core.common.StatusResult
import app.core.common.StopViewModel
import be.evletor.mivb.mobile.common.Status
import response.model.StopResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.stop.StopItemBinder

@AndroidEntryPoint
class FavoritesDetailsFragment : FavoritesDetailsFragmentHilt() {
    val viewModel: FavoritesDetailsViewModel by viewModels()

    private val navArgs: FavoritesDetailsFragmentArgs by navArgs()
    var place: Place? = null

    lateinit var binding: FavoritesBindingBase
    /**
     * This must be assigned before a SUCCESS result is observed, because each stop's view model is
     * built from it.
     */
    lateinit var stopItemViewModelAssistedFactory: AppComponentImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites_details, container, false)
        binding.viewModel = viewModel

        place = navArgs.place

        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        binding.toolbar.title = place?.name
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        binding.favoritesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.favoritesList.adapter = adapter

        // The place's stops: loading first, then the answer of id-57 mapped to stops.
        val stops = MutableLiveData(StatusResult.loading(null))
        // postValue hands each result to the main thread, so the callbacks work whichever thread
        // they run on.
        viewModel.detailsRepository.stopStore.getStopAreaDetails(place?.address ?: "").enqueue(object : Callback<List<StopResponse>> {
            override fun onResponse(call: Call<List<StopResponse>>, response: Response<List<StopResponse>>) {
                // An HTTP error status also arrives here, with a null body passed to mapStops, and
                // it is still reported as SUCCESS.
                stops.postValue(StatusResult.success(viewModel.detailsRepository.networkHelper.mapStops(response.body())))
            }

            override fun onFailure(call: Call<List<StopResponse>>, t: Throwable) {
                // Network or conversion failures become ERROR with the throwable's message; the
                // observer ignores that state, so the list keeps its earlier content.
                stops.postValue(StatusResult.error(null, t.message))
            }
        })
        // Only SUCCESS changes the list.
        stops.observe(viewLifecycleOwner) { status ->
            val data = status.data
            if (status.status == Status.SUCCESS) {
                // Clearing first makes each success replace the section rather than append to it.
                adapter.section.clear()
                // A null or empty answer yields exactly one no-data message item instead of stops.
                if (data == null || (data as Collection<*>).isEmpty()) {
                    adapter.section.add(ErrorMessageItem(MessageViewModel(requireActivity().application,
                        getString(R.string.general_label_no_data), false)))
                } else {
                    // The answer's order is kept.
                    for (stop in data as List<Stop>) {
                        // Each stop gets its own StopViewModel, built by this factory from the
                        // stop.
                        val stopViewModel = StopViewModel.Factory(stopItemViewModelAssistedFactory, stop)
                            .create(StopViewModel::class.java)
                        adapter.section.add(StopItemBinder(stopViewModel))
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * The adapter is created with the fragment, not with the view, so its section outlives a view
     * recreation until the next SUCCESS clears it.
     */
    private val adapter = MultiTypeAdapter()


    override fun getScreenName(): String {
        return "Fav_AddFavouriteStop"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    // Shows or hides the toggle of every stop item in the list
    override fun onToggleChanged(it: Boolean) {
        // true makes every stop's count VISIBLE and false makes it GONE; non-stop items such as
        // the no-data message are skipped.
        if (it) {
            (adapter.section.adapterItems as List<ListItem>).forEach { group ->
                if (group is StopItemBinder) {
                    group.viewModel.stopCount.set(View.VISIBLE)
                }
            }
        } else {
            (adapter.section.adapterItems as List<ListItem>).forEach { group ->
                if (group is StopItemBinder) {
                    group.viewModel.stopCount.set(View.GONE)
                }
            }
        }
    }
}
