/*
 * Shows a search screen whose mode (place, line, stop or add-stop) and favourite flag come from
 * navigation arguments read in onCreate. onCreateView then sets up FilteredSearchViewModel with
 * that mode, a matching placeholder and the favourite flag. The view model's bottomSheet adapter
 * backs the RecyclerView. Its result and event LiveData, the nearby-places source in place mode
 * and the favourite lines query are each observed through a SearchResultsObserver bound to this
 * fragment with its own integer tag. onResume refocuses the field, opens the keyboard, picks a
 * numeric keyboard for line search and, with location permission, starts a LocationTracker.
 */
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager

import be.evletor.mivb.mobile.R

import com.mapbox.android.core.permissions.PermissionsManager

import app.ui2.FilteredSearchBinding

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
    /**
     * Raw searchMode argument, set in onCreate; later reads unwrap it with !!, so the argument
     * must be non-null.
     */
    var searchType: String? = null
    var fromFavourites = false
    var liveData: MutableLiveData<Any?>? = null
    var observer: MediatorLiveData<Any?>? = null
    var lineResults: MutableLiveData<Any?>? = null
    var placeResults: MutableLiveData<*>? = null
    var stopResults: MutableLiveData<Any?>? = null
    var locationHelper: LocationTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchType = FilteredSearchFragmentArgs.fromBundle(requireArguments()).searchMode
        fromFavourites = FilteredSearchFragmentArgs.fromBundle(requireArguments()).showSeeFavorites
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filtered_search, container, false)

        binding.toolbar.setNavigationContentDescription(R.string.accessibility_back_arrow)

        val navController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(binding.toolbar, navController, AppBarConfiguration.Builder(navController.graph).build())
        viewModel = ViewModelProvider(this).get(FilteredSearchViewModel::class).also { model ->
            model.searchType = searchType ?: "SEARCH_STOP"
            model.showFavourite = fromFavourites
            // ADD_STOP shares the stop placeholder, and any other mode leaves the placeholder as
            // it was.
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
            val clickHandler = FilteredSearchEventHandler(model, searchType)
            // Adapter clicks go to a FilteredSearchEventHandler built with the fragment's raw
            // searchType, and its result is cast to Boolean, so the handler must return one.
            model.bottomSheet.onClickListener = { v, adapter, item, position -> clickHandler.invoke(v, adapter, item, position) as Boolean }

        }

        binding.viewModel = viewModel

        binding.recyclerView.adapter = viewModel.bottomSheet
        // With no item animator, full data-set refreshes redraw without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Each source gets its own integer tag for SearchResultsObserver, and these observers are
        // bound to the view lifecycle, so they detach when the view is destroyed.
        viewModel.lineEvents.observe(viewLifecycleOwner, SearchResultsObserver(this, 3))
        viewModel.placeSearchResults.observe(viewLifecycleOwner, SearchResultsObserver(this, 4))
        viewModel.lineSearchResults.observe(viewLifecycleOwner, SearchResultsObserver(this, 5))
        viewModel.placeEvents.observe(viewLifecycleOwner, SearchResultsObserver(this, 6))
        viewModel.stopSearchResults.observe(viewLifecycleOwner, SearchResultsObserver(this, 7))
        // Only place mode observes nearby places. They are built from the view model's last
        // coordinates (0.0 until set) and its repository, and the source is kept in placeResults.
        if("SEARCH_PLACE".contentEquals(searchType!!)) {
            placeResults = (NearbyPlacesSource(viewModel.lastLatitude, viewModel.lastLongitude, viewModel.repository).asLiveData as MutableLiveData<*>).also { it.observe(viewLifecycleOwner, SearchResultsObserver(this, 9)) }
        }
        // Favourite lines are observed in every mode.
        viewModel.lineFavouriteHandler.favoriteLinesDao.queryAllFavoriteLines().observe(viewLifecycleOwner, SearchResultsObserver(this, 8))

        binding.searchView.requestFocus()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.requestFocus()
        // Toggles the soft keyboard with SHOW_FORCED on every resume, so typing can start right
        // away in the focused field.
        context?.also {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0
            )
        }

        // Line search uses a number keyboard, and every other mode uses plain text.
        val inputType = if(!"SEARCH_LINE".contentEquals(searchType!!)) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        binding.searchView.inputType = inputType
        // While location permission is granted, each resume creates a new LocationTracker, and
        // locationHelper keeps the newest one. Its locationSource is observed with the fragment
        // itself, not the view, as lifecycle owner.
        if(activity != null && context != null) {
            val act = requireActivity()
            if(PermissionsManager.areLocationPermissionsGranted(act)) {
                val tracker = LocationTracker(requireContext(), this)
                locationHelper = tracker
                tracker.locationSource.observe(this, SearchResultsObserver(this, 0))
            }
        }
    }

    override fun getScreenName(): String? {
        // Example: SEARCH_LINE gives Lin_SearchLine, while SEARCH_STOP and any unknown mode fall
        // through to Sto_SearchStop; the place, line and stop names match those the view model
        // logs for an empty field.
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

    override fun getScreenParams(): HashMap<String, Any>? {
        // No extra parameters go with the screen name.
        return null
    }

    /**
     * Replaces every result with a single full-screen loading item until the adapter is filled
     * again.
     */
    fun expandBottomSheet() {
        val adapter = viewModel.bottomSheet
        adapter.clear()
        adapter.section.add(LoadingItem("FULLSCREEN_CENTER"))
        adapter.notifyAdapterDataSetChanged()
    }
}
