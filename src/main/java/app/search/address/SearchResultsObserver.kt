/*
 * Drives the filtered search screen from many LiveData streams through one Observer class whose
 * integer selector chooses the handler. Query selectors 4, 5 and 7 replace one of the fragment's
 * streams with a fresh source. They then attach a new instance with result selector 1, 2 or 10.
 * Selector 6 observes place details inline. Result handlers write into the fragment's view model,
 * call refreshResults, toggle the error view and in many cases detach themselves, while the
 * observer itself holds only the fragment and the selector.
 */
package app.search.address

import android.location.Location
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.camera.SearchLiveDataFactory
import app.core.common.StatusResult
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.Search
import places.PlaceDetailsSource
import places.PlaceSearchSource
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.line.Line
import search.NearbySearchLiveDataFactory

// One observer type for the search screen's streams; the selector picks the behaviour.
class SearchResultsObserver
/**
 * selector 0 to 9 picks a named branch; any other value, such as the 10 used by selector 7, runs
 * the else branch for nearby-place results.
 */
constructor (
    private val fragment: FilteredSearchFragment, private val selector: Int
) :
    Observer<Any?> {

    // value is cast inside each branch, so a value of the wrong type for the selector throws
    // ClassCastException.
    override fun onChanged(value: Any?) {
        when(selector) {0-> {
            // Selector 0: one location fix is stored, then the observer detaches from the location
            // source, so later fixes are not seen.
            val update = value as Location?
            if (update != null) {
                fragment.viewModel.lastLongitude = update.longitude
                fragment.viewModel.lastLatitude = update.latitude
            } else {
                // A null location is stored as 0.0, 0.0, and selector 7 later passes these as the
                // search coordinates.
                fragment.viewModel.lastLongitude = 0.0
                fragment.viewModel.lastLatitude = 0.0
            }
            fragment.locationHelper!!.locationSource.removeObservers(fragment.viewLifecycleOwner)
        }
            1-> {
                // Selector 1: results of the place query started by selector 4.
                val update = value as StatusResult
                when (update.status) {
                    // Loading only expands the bottom sheet and keeps the observer attached.
                    Status.LOADING -> fragment.expandBottomSheet()
                    Status.SUCCESS -> {
                        fragment.binding.errorView.visibility =
                            View.GONE
                        val search = update.data as Search?
                        if (search != null) {
                            // Recent places are rebuilt with tertiary places first, then
                            // secondary, and a null list adds nothing; e.g. tertiary [A] and
                            // secondary [B, C] give [A, B, C].
                            val places = search.places
                            fragment.viewModel.recentPlaces.clear()
                            fragment.viewModel.recentPlaces.addAll(
                                places.tertiaryPlaces as ArrayList<Place>? ?: ArrayList()
                            )
                            fragment.viewModel.recentPlaces.addAll(
                                places.secondaryPlaces as ArrayList<Place>? ?: ArrayList()
                            )
                        }
                        // Refresh runs even when the search data is null; the observer then
                        // detaches, since one success ends this query.
                        fragment.viewModel.refreshResults()
                        fragment.liveData!!.removeObservers(fragment.viewLifecycleOwner)
                    }
                    // Error detaches without touching the error view; only failure shows it.
                    Status.ERROR -> fragment.liveData!!.removeObservers(fragment.viewLifecycleOwner)
                    Status.FAILURE -> {
                        fragment.binding.errorView.visibility =
                            View.VISIBLE
                        fragment.liveData!!.removeObservers(fragment.viewLifecycleOwner)
                    }
                }
            }
            2-> {
                // Selector 2: line results from the stream set up by selector 5. The observer
                // stays attached after success, so later emissions keep rebuilding the items.
                val update = value as StatusResult
                val lines = update.data
                when (update.status) {
                    Status.LOADING -> fragment.expandBottomSheet()
                    Status.SUCCESS-> {
                        fragment.binding.errorView.visibility =
                            View.GONE
                        fragment.viewModel.buildLineItems(lines as List<Line>?)
                        fragment.viewModel.refreshResults()
                    }
                    // Failure that still carries data builds line items from it and hides the
                    // error view; only failure without data shows the error. Error and other
                    // statuses do nothing.
                    Status.FAILURE-> if (lines == null) {
                        fragment.binding.errorView.visibility =
                            View.VISIBLE
                    } else {
                        fragment.binding.errorView.visibility =
                            View.GONE
                        fragment.viewModel.buildLineItems(lines as List<Line>?)
                        fragment.viewModel.refreshResults()
                    }
                    else -> {}
                }
            }
            // Selector 3: each emitted NavDirections is navigated to through the fragment's
            // NavController.
            3-> NavHostFragment.findNavController(fragment).navigate(value as NavDirections)
            4-> {
                // Selector 4: a new place query. The previous stream is detached first, but only
                // when it has active observers.
                val query = value as String
                if (fragment.liveData != null && fragment.liveData!!.hasActiveObservers()) {
                    fragment.liveData!!.removeObservers(fragment.viewLifecycleOwner)
                }
                // The new stream is stored on the fragment, so the selector 1 handler and the next
                // query can detach it.
                fragment.liveData = PlaceSearchSource(
                    fragment.viewModel.repository, query
                ).liveData as MutableLiveData<Any?>
                (fragment.liveData)!!.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultsObserver(
                        fragment, 1
                    )
                )
            }
            5-> {
                // Selector 5: the same replace-and-observe steps as selector 4, for the line
                // search stream kept in fragment.observer and handled by selector 2.
                val query = value as String
                if (fragment.observer != null && fragment.observer!!.hasActiveObservers()) {
                    fragment.observer!!.removeObservers(fragment.viewLifecycleOwner)
                }
                fragment.observer = SearchLiveDataFactory(
                    fragment.viewModel.repository,
                    query
                ).liveData as MediatorLiveData<Any?>
                (fragment.observer)!!.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultsObserver(
                        fragment, 2
                    )
                )
            }
            // Selector 6: looks up details for one place; on success the place is inserted at
            // index 0 of the default places, so it is listed first.
            6-> {
                // A null place gets a fresh MutableLiveData that never emits, so
                // the observer below never runs for it.
                val place = value as Place?
                fragment.stopResults = if (place != null) PlaceDetailsSource(
                    fragment.viewModel.repository,
                    arrayListOf(place)
                ).liveData as MutableLiveData<Any?> else  MutableLiveData<Any?>()
                (fragment.stopResults)!!.observe(fragment.viewLifecycleOwner) { stops ->
                    when ((stops as StatusResult).status) {
                        // Loading is ignored, and the observer waits for a final status.
                        Status.LOADING -> {}
                        // After inserting, the list is refreshed and the observer detaches, so one
                        // place is added once.
                        Status.SUCCESS -> {
                            fragment.binding.errorView.visibility = View.GONE
                            (fragment.viewModel.defaultPlaces as MutableList<Place?>).add(0, place)
                            fragment.viewModel.refreshResults()
                            fragment.stopResults!!.removeObservers(fragment.viewLifecycleOwner)
                        }
                        // Error and failure alike: show the error view, then detach.
                        Status.ERROR, Status.FAILURE -> {
                            fragment.binding.errorView.visibility = View.VISIBLE
                            fragment.stopResults!!.removeObservers(fragment.viewLifecycleOwner)
                        }
                    }
                }
            }
            // Selector 7: nearby search around the last stored latitude and longitude. Its results
            // reach the else branch through selector 10.
            7-> {
                val address = value as String
                if (fragment.lineResults != null && fragment.lineResults!!.hasActiveObservers()) {
                    fragment.lineResults!!.removeObservers(fragment.viewLifecycleOwner)
                }
                fragment.lineResults = NearbySearchLiveDataFactory(
                    fragment.viewModel.lastLatitude,
                    fragment.viewModel.lastLongitude, fragment.viewModel.repository, address
                ).liveData as MutableLiveData<Any?>
                (fragment.lineResults)!!.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultsObserver(
                        fragment, 10
                    )
                )
            }
            // Selector 8: redraws the whole result list; the emitted value is not used.
            8-> fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
            9-> {
                // Selector 9: recent searches fill the favourite places from lineSearches and the
                // default places from placeSearches, refreshing after each.
                val update = value as StatusResult
                val search = update.data
                when (update.status) {
                    Status.LOADING -> fragment.expandBottomSheet()
                    Status.SUCCESS -> {
                        if (search != null) {
                            fragment.viewModel.favouritePlaces = (search as RecentSearches).lineSearches as List<Place>
                            fragment.viewModel.refreshResults()
                            fragment.viewModel.defaultPlaces = (search as RecentSearches).placeSearches as List<Place>
                            fragment.viewModel.refreshResults()
                            // Detaches only when data is present; a success with null data keeps
                            // observing.
                            fragment.placeResults!!.removeObservers(fragment.viewLifecycleOwner)
                        }
                    }
                    // Error detaches silently; failure also shows the error view.
                    Status.ERROR -> fragment.placeResults!!.removeObservers(fragment.viewLifecycleOwner)
                    Status.FAILURE -> {
                        fragment.binding.errorView.visibility =
                            View.VISIBLE
                        fragment.placeResults!!.removeObservers(fragment.viewLifecycleOwner)
                    }
                }
            }
            else-> {
                // Selector 10 and any other unnamed value: on success, nearby results replace
                // viewModel.places; the observer stays attached.
                val update = value as StatusResult
                val result2 = update.data
                when (update.status) {
                    Status.LOADING -> fragment.expandBottomSheet()
                    Status.SUCCESS-> {
                        fragment.binding.errorView.visibility =
                            View.GONE
                        fragment.viewModel.places = result2 as List<Place>
                        fragment.viewModel.refreshResults()
                    }
                    // Error and other statuses leave the view unchanged.
                    Status.FAILURE-> fragment.binding.errorView.visibility =
                        View.VISIBLE
                    else -> {}
                }
            }
        }
    }
}
