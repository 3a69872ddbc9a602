package be.evletor.mivb.mobile.search

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import be.evletor.mivb.mobile.R

import com.mapbox.android.core.permissions.PermissionsManager

import app.ui2.FilteredSearchBinding

import e6.h_2

import j7.b_2
import j7.f_2

import app.loading.LoadingItem

import app.location.LocationTracker

import places.NearbyPlacesSource

import app.search.address.FilteredSearchEventHandler
import app.search.address.FilteredSearchFragmentArgs
import app.search.address.HiltFilteredSearchFragment
import app.search.address.SearchResultsObserver

import java.util.HashMap

open class FilteredSearchFragment: HiltFilteredSearchFragment() {

    lateinit var binding: FilteredSearchBinding
    lateinit var viewModel: FilteredSearchViewModel
    var searchType: String? = null
    var fromFavourites = false
    var liveData: k0_2<*>? = null
    var observer: i0_2<*>? = null
    var lineResults: k0_2<*>? = null
    var placeResults: k0_2<*>? = null
    var stopResults: k0_2<*>? = null
    var locationHelper: LocationTracker? = null

    override fun K(savedInstanceState: Bundle?) {
        super.K(savedInstanceState)
        searchType = FilteredSearchFragmentArgs.fromBundle(f).searchMode
        fromFavourites = FilteredSearchFragmentArgs.fromBundle(f).showSeeFavorites
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = h_2.b(inflater, R.layout.fragment_filtered_search, container, false)

        binding.toolbar.setNavigationContentDescription(R.string.accessibility_back_arrow)

        val navController = NavHostFragment.findNavController(this)
        f_2.b(binding.toolbar, navController, b_2.a_2(navController.k()).a())
        viewModel = ViewModelProvider(this).get(FilteredSearchViewModel::class).also { model ->
            model.searchType = searchType ?: "SEARCH_STOP"
            model.showFavourite = fromFavourites
            // ADD_STOP reuses the stop placeholder. Any other mode leaves placeholder null.
            when(model.searchType) {
                "SEARCH_PLACE" -> {
                    model.placeholder = model.getApplication<Application>().getString(R.string.places_search_textfield_placeholder)
                }
                "SEARCH_LINE" -> {
                    model.placeholder = model.getApplication<Application>().getString(R.string.lines_search_textfield_placeholder)
                }
                "SEARCH_STOP" -> {
                    model.placeholder = model.getApplication<Application>().getString(R.string.stops_search_textfield_placeholder)
                }
                "ADD_STOP" -> {
                    model.placeholder = model.getApplication<Application>().getString(R.string.stops_search_textfield_placeholder)
                }
            }
            model.bottomSheet.listener = FilteredSearchEventHandler(model, searchType)

        }

        binding.viewModel = viewModel

        binding.recyclerView.adapter = viewModel.bottomSheet
        // Turns off item animations for the adapter, which is cleared and refilled on each
        // refresh.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(t(), LinearLayoutManager.VERTICAL, false)

        // Each source gets a different number: 3 to 9 here, and 0 for location below.
        viewModel.lineEvents.observe(A(), SearchResultsObserver(this, 3))
        viewModel.placeSearchResults.observe(A(), SearchResultsObserver(this, 4))
        viewModel.lineSearchResults.observe(A(), SearchResultsObserver(this, 5))
        viewModel.placeEvents.observe(A(), SearchResultsObserver(this, 6))
        viewModel.stopSearchResults.observe(A(), SearchResultsObserver(this, 7))
        // Nearby places load only in place search. They use the model's last coordinates, which
        // are 0.0 until set.
        if("SEARCH_PLACE".contentEquals(searchType!!)) {
            placeResults = (NearbyPlacesSource(viewModel.lastLatitude, viewModel.lastLongitude, viewModel.repository).asLiveData as k0_2<*>).also { it.observe(A(), SearchResultsObserver(this, 9)) }
        }
        viewModel.lineFavouriteHandler.lineDao.getAllLines().observe(A(), SearchResultsObserver(this, 8))

        binding.searchView.requestFocus()

        return binding.e
    }

    override fun S() {
        super.S()
        binding.searchView.requestFocus()
        t()?.also {
            (t().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0
            )
        }

        // Line search takes a numeric keyboard. Every other mode takes text.
        val inputType = if(!"SEARCH_LINE".contentEquals(searchType!!)) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        binding.searchView.inputType = inputType
        if(q() != null && t() != null) {
            val act = q()
            // The tracker starts only when the location permission check passes. Otherwise
            // locationHelper stays null.
            if(PermissionsManager.a(act)) {
                val tracker = LocationTracker(t(), this)
                locationHelper = tracker
                tracker.locationSource.observe(this, SearchResultsObserver(this, 0))
            }
        }
    }

    override fun getScreenName(): String? {
        // These names match the ones the view model logs for empty queries. Any unlisted mode
        // reports as stop search.
        return if(searchType!! == "SEARCH_PLACE") {
            "Fav_SearchAddress"
        } else if (searchType == "SEARCH_LINE") {
            "Lin_SearchLine"
        } else if (searchType == "ADD_STOP") {
            "Fav_SearchStop"
        } else {
            "Sto_SearchStop"
        }
    }

    override fun getScreenParams(): HashMap<String, String>? {
        return null
    }

    /**
     * Replaces the whole list with a single full-screen loading item, which stays until the next
     * refresh rebuilds the list.
     */
    fun expandBottomSheet() {
        val adapter = viewModel.bottomSheet
        adapter.clear()
        adapter.section.addToEnd(LoadingItem("FULLSCREEN_CENTER"))
        adapter.updateData()
    }
}
