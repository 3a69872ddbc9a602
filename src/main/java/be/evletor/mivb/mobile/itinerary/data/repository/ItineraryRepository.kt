/*
 * Exposes itinerary, place-detail, recent-search and place-search queries as cold flows of
 * DataState values. Each method builds a flow whose body creates a helper object from the request
 * arguments and this repository, then invokes it with the flow's collector so that the helper does
 * the emitting. flowOn(Dispatchers.IO) moves that emitting work off the collector's dispatcher.
 * Nothing runs until the returned flow is collected, and each collection creates a fresh helper.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.itinerary.Itineraries
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import app.search.SearchApi
import preference.AppPreferencesStore
import kotlinx.coroutines.Dispatchers
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.Search
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import itinerary.ItineraryService
import sb.PlaceService
import java.util.Date
import user.model.DataState

/**
 * The three services are public vals, so they can be reached from any holder of this instance, and
 * every method hands this instance to its helper.
 */
class ItineraryRepository(
    val searchApi: SearchApi,
    val itineraryService: ItineraryService,
    val placeService: PlaceService,
    sharedPreferencesUtil: AppPreferencesStore,
) {

    fun getItineraries(
        departure: Place,
        destination: Place,
        date: Date,
        timeType: TimeType,
        preferences: Map<String, Boolean>
    ): Flow<DataState<Itineraries>> = flow {
        // The collector is passed through by invoke(this), so the number and order of emitted
        // states are decided entirely by ItinerariesFlow.
        ItinerariesFlow(
            departure,
            destination,
            date,
            timeType,
            preferences,
            this@ItineraryRepository
        ).invoke(this)
    }
        .flowOn(Dispatchers.IO)

    fun getPlaceDetails(placeId: String): Flow<DataState<Place>> =
        flow { PlaceDetailsFlow(this@ItineraryRepository, placeId).invoke(this) }.flowOn(Dispatchers.IO)

    fun getRecentSearchedPlaces(): Flow<DataState<RecentSearches>> =
        flow { RecentSearchedPlacesFlow(this@ItineraryRepository).invoke(this) }.flowOn(Dispatchers.IO)

    fun searchPlaces(query: String): Flow<DataState<Search>> =
        flow { SearchPlaceFlow(this@ItineraryRepository, query).invoke(this) }.flowOn(Dispatchers.IO)
}
