/*
 * Backs the filtered search screen as the SearchView's query listener and the line items'
 * listener. Typed text is dispatched 500 ms later if it is long enough for the mode. search()
 * records it as lastQuery and publishes it on the line, place or stop LiveData that the fragment
 * observes. refreshResults rebuilds the bottomSheet adapter from the line, stop, recent, favourite
 * and default place lists, building line items off the calling thread. Line callbacks update or
 * remove favourites and send a navigation action to line detail through lineEvents. searchType
 * must be set before any query arrives.
 */
package be.evletor.mivb.mobile.search

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.AndroidViewModel
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineListener
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode

import app.core.common.AnalyticsEvents
import app.core.common.DividerItem
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.SingleLiveEvent

import app.favorite2.FavoritesRepository
import app.favorite2.FavouriteLineRemoveRequest
import app.favorite2.FavouriteLineUpdateRequest

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit


import list.ItemAdapter

import logging.Logs

import lines.LineRepository as PlacesRepository


import app.search.address.ActionFilteredSearchFragmentToLineDetailFragment
import app.search.address.PlaceViewModel
import app.search.address.SearchAddressItem

import app.stop.PlaceLinesViewModel
import app.stop.StopLineItemBinder

import be.evletor.mivb.mobile.line.LineItem
import be.evletor.mivb.mobile.line.LineItemViewModel

open class FilteredSearchViewModel(application: Application) : AndroidViewModel(application), SearchView.OnQueryTextListener, LineListener {
    /**
     * buildLineItems fills this with one entry per terminal direction; while it is null, no line
     * items are built.
     */
    var lines: ArrayList<Line>? = null
    var lastQuery: String? = null
    var placeholder: String? = null
    /**
     * Must be assigned before refreshResults runs in a stop mode, or reading it throws.
     */
    lateinit var places: List<Place>
    lateinit var repository: PlacesRepository
    lateinit var lineFavouriteHandler: FavoritesRepository
    /**
     * A short place search clears this list; while it is empty, the place lists show favourite or
     * default places instead.
     */
    val recentPlaces = ArrayList<Place>()
    var searchType: String = ""
    var showFavourite = false
    /**
     * The fragment reads these to build its nearby places source; they stay 0.0 until assigned.
     */
    var lastLongitude = 0.0
    var lastLatitude = 0.0

    /**
     * Handler() binds to the looper of the thread that builds the view model, and the delayed
     * query dispatches run there.
     */
    val handler = Handler()
    val bottomSheet = ItemAdapter()
    val lineEvents = SingleLiveEvent<Any>()
    val placeSearchResults = MutableLiveData<String>()
    val lineSearchResults = MutableLiveData<String>()
    val stopSearchResults = MutableLiveData<String>()
    val placeEvents = SingleLiveEvent<Any>()
    var favouritePlaces: List<Place> = ArrayList()
    var defaultPlaces: List<Place> = ArrayList()
    /**
     * Each refreshResults increments this, and a background line build posts its items only if no
     * newer refresh has started since.
     */
    private var refreshGeneration = 0

    companion object {
        /**
         * Runs once, when the class is first initialised, not once per instance.
         */
        init {
            Logs.create(FilteredSearchViewModel::class.java.name)
        }
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Each distinct non-empty change posts its own dispatch 500 ms later, and earlier posts
        // are not removed, so typing "12" dispatches "1" and then "12". The comparison uses
        // lastQuery as it stands when posting. An empty field logs its screen's empty-field event,
        // except ADD_STOP, which logs none; returning true marks the change as handled.
        if (!query.equals(lastQuery) && !query.isEmpty()) {
            handler.postDelayed({ dispatchQuery(query) }, 500)
        } else if (query.isEmpty()) {
            when (searchType) {
                "SEARCH_PLACE" -> AnalyticsEvents.logEmptyField(
                    getApplication(),
                    "Fav_SearchAddress"
                )
                "SEARCH_LINE" -> AnalyticsEvents.logEmptyField(
                    getApplication(),
                    "Lin_SearchLine"
                )
                "SEARCH_STOP" -> AnalyticsEvents.logEmptyField(
                    getApplication(),
                    "Sto_SearchStop"
                )
            }
        }
        return true
    }

    /** The delayed query, once long enough for its type. */
    private fun dispatchQuery(query: String) {
        // Minimum lengths are 3 for place, 2 for stop and add-stop, and 1 for line or anything
        // else, which also gets an empty query type. Example: in stop mode "a" is dropped, while
        // "ab" is searched and logged with QueryType StopArea.
        var queryLength = 2
        var queryType = ""
        when (searchType) {
            "SEARCH_PLACE" -> { queryLength = 3; queryType = "Address" }
            "ADD_STOP", "SEARCH_STOP" -> queryType = "StopArea"
            "SEARCH_LINE" -> { queryLength = 1; queryType = "Line" }
            else -> queryLength = 1
        }
        if (query.length >= queryLength) {
            search(query)
            AnalyticsEvents.sendEvent(getApplication(), "SearchQuery", hashMapOf("QueryType" to queryType))
        }
    }

    fun onRefresh() {
        refreshResults()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submitting searches at once, with no minimum length check and no SearchQuery event;
        // returning false lets the SearchView carry out its default submit action.
        if (!query.equals(lastQuery) && !query.isEmpty()) {
            search(query)
        }
        return false
    }

    override fun onFavouriteChanged(line: Line, favourite: Boolean) {
        // The method only builds the request and reads its liveData; the returned LiveData is not
        // kept.
        if (favourite) {
            FavouriteLineUpdateRequest(
                lineFavouriteHandler,
                line
            ).liveData
        } else {
            FavouriteLineRemoveRequest(
                lineFavouriteHandler,
                line,
                null
            ).liveData
        }
    }

    override fun onDirectionChanged(line: Line, direction: String?) {
        // A single-thread pool runs the favourite lookup off the calling thread; shutdown still
        // lets the queued task run, and then the thread ends.
        val executorService = Executors.newFixedThreadPool(1)
        // The line button event says whether the line is a favourite.
        executorService.execute {
            val isFavorite = lineFavouriteHandler.findLineFavorite(line) != null
            AnalyticsEvents.logLineButton(getApplication(), line.id, isFavorite)
        }
        executorService.shutdown()

        // valueOf throws IllegalArgumentException when line.mode or line.direction matches no
        // constant of its enum.
        val lineDetailz = be.evletor.mivb.mobile.line.domain.Line(
            line.id,
            TransportMode.valueOf(line.mode),
            line.frontColor,
            line.backColor,
            line.terminalA.name,
            line.terminalB.name,
            Direction.valueOf(line.direction)
        )

        val action = ActionFilteredSearchFragmentToLineDetailFragment(lineDetailz)
        // The fragment observes lineEvents to carry out this navigation to the line detail screen.
        lineEvents.value = action
    }

    fun search(query: String) {
        // Recording lastQuery first lets the text listeners skip a repeat of the same query; an
        // unknown mode only records it.
        lastQuery = query
        when (searchType) {
            "SEARCH_LINE" -> {
                lineSearchResults.value = query
            }
            "SEARCH_PLACE" -> {
                // A place query of two characters or fewer, which only submit can deliver, clears
                // the recent places and rebuilds the default list instead of searching.
                if (query.length > 2) {
                    placeSearchResults.value = query
                } else {
                    recentPlaces.clear()
                    refreshResults()
                }
            }
            "SEARCH_STOP" -> {
                stopSearchResults.value = query
            }
            "ADD_STOP" -> {
                stopSearchResults.value = query
            }
        }
    }

    fun refreshResults() {
        // Example: two refreshes in a row raise the generation to 2, so a line build that captured
        // 1 drops its items when they are posted.
        refreshGeneration++
        bottomSheet.clear()
        val section = bottomSheet.section
        var searchIdentifier = -1
        // Any unmatched mode keeps -1, so the adapter is only cleared and notified.
        when (searchType) {
            "SEARCH_PLACE" -> searchIdentifier = 1
            "TOP_SEARCH_PLACE" -> searchIdentifier = 0
            "SEARCH_STOP" -> searchIdentifier = 4
            "ADD_STOP" -> searchIdentifier = 2
            "SEARCH_LINE" -> searchIdentifier = 3
        }

        when (searchIdentifier) {
            // For 0, this list comes first; with no recent places the shared place block after the when
            // still appends its own list.
            0 -> if (recentPlaces.isEmpty()) {
                section.add(
                    HeaderItem(
                        ListItemViewModel(
                            getApplication(),
                            getApplication<Application>().getString(R.string.title_favourite_recent)
                        )
                    )
                )
                // PlaceViewModel's third argument is true only for the last place; with three
                // favourites, that is index 2.
                favouritePlaces.forEachIndexed { index, favouritePlace ->
                    val favouritePlaceViewModel = PlaceViewModel(getApplication(), favouritePlace, index == favouritePlaces.size - 1)
                    section.add(SearchAddressItem(favouritePlaceViewModel))
                }


            } else {
                val recents = recentPlaces
                recents.forEachIndexed { index, place ->
                    val favouritePlaceViewModel = PlaceViewModel(
                        getApplication(),
                        place,
                        index == recents.size - 1
                    )
                    section.add(SearchAddressItem(favouritePlaceViewModel))
                }
            }

            // Stop modes 4 and 2 build the same list: one binder per place with a divider between
            // neighbours, so three places give three items and two dividers.
            4 -> {
                places.forEachIndexed { index, place ->
                    val stopItemViewModel = PlaceLinesViewModel(
                        getApplication(),
                        place,
                        showFavourite
                    )
                    section.add(
                        StopLineItemBinder(stopItemViewModel)
                    )

                    if (index < places.size - 1) section.add(DividerItem())
                }
            }
            2 -> {
                places.forEachIndexed { index, place ->
                    val stopItemViewModel = PlaceLinesViewModel(
                        getApplication(),
                        place,
                        showFavourite
                    )
                    section.add(
                        StopLineItemBinder(stopItemViewModel)
                    )

                    if (index < places.size - 1) section.add(DividerItem())
                }
            }
            3 -> {
                val executorService = Executors.newFixedThreadPool(1)
                // One line item a line, all posted to the main looper together in list order.
                val generation = refreshGeneration
                executorService.execute {
                    val lineItems = ArrayList<LineItem>()
                    lines?.forEach { line ->
                        val favourite = lineFavouriteHandler.findLineFavorite(line)
                        lineItems.add(LineItem(LineItemViewModel(getApplication(), line, favourite != null, this)))
                    }
                    Handler(Looper.getMainLooper()).post {
                        if (generation == refreshGeneration) {
                            lineItems.forEach { bottomSheet.section.add(it) }
                            bottomSheet.notifyAdapterDataSetChanged()
                        }
                    }
                }
                // The caller waits up to 100 ms for the background build. The posted block runs on
                // the main looper, so when refreshResults runs there, the line items are added and
                // notified only after it returns.
                executorService.shutdown()
                try {
                    executorService.awaitTermination(100, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        // Place searches, and the top place search with no recent places, end with the default or recent places
        if (searchIdentifier == 1 || searchIdentifier == 0 && recentPlaces.isEmpty()) {
            if (recentPlaces.isEmpty()) {
                section.add(
                    HeaderItem(
                        ListItemViewModel(
                            getApplication(),
                            getApplication<Application>().getString(R.string.title_favourite_recent)
                        )
                    )
                )
                defaultPlaces.forEachIndexed { index, defaultPlace ->
                    val favouritePlaceViewModel = PlaceViewModel(getApplication(), defaultPlace, index == defaultPlaces.size - 1)
                    section.add(SearchAddressItem(favouritePlaceViewModel))
                }
            } else {
                val recents = recentPlaces
                recents.forEachIndexed { index, place ->
                    val favouritePlaceViewModel = PlaceViewModel(
                        getApplication(),
                        place,
                        index == recents.size - 1
                    )
                    section.add(SearchAddressItem(favouritePlaceViewModel))
                }
            }
        }

        // Called after every section has been filled; line items notify again once posted.
        bottomSheet.notifyAdapterDataSetChanged()
    }

    /**
     * Expands each line into one copy per non-null terminal, with direction TERMINAL_A or
     * TERMINAL_B and list order kept; a line with both terminals gives two entries, A then B. A
     * null list throws at !!. Only lines is replaced and the adapter is left as it is, so
     * refreshResults must follow to show the result.
     */
    fun buildLineItems(linesList: List<Line>?) {
        val filteredLines = ArrayList<Line>()
        linesList!!.forEach { line ->
            val items = ArrayList<Line>()
            if (line.terminalA != null) {
                items.add(
                    Line(
                        line.id,
                        line.name,
                        line.terminalA,
                        line.terminalB,
                        line.frontColor,
                        line.backColor,
                        line.mode,
                        line.operator,
                        "TERMINAL_A",
                        line.favouriteId,
                        line.pmr,
                        line.isDetailAvailable
                    )
                )
            }
            if (line.terminalB != null) {
                items.add(
                    Line(
                        line.id,
                        line.name,
                        line.terminalA,
                        line.terminalB,
                        line.frontColor,
                        line.backColor,
                        line.mode,
                        line.operator,
                        "TERMINAL_B",
                        line.favouriteId,
                        line.pmr,
                        line.isDetailAvailable
                    )
                )
            }
            filteredLines.addAll(items)
        }
        lines = filteredLines
    }
}
