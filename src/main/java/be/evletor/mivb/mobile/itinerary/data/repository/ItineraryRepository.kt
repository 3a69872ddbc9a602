package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import app.search.SearchApi
import preference.AppPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import sb.ItineraryService
import sb.PlaceService
import java.util.Date

/**
 * Each call delegates to a flow builder that receives this repository and its services.
 */
class ItineraryRepository(
    val searchService: SearchApi,
    val itineraryService: ItineraryService,
    val placesService: PlaceService,
    sharedPreferencesUtil: AppPreferencesStore,
) {

    /**
     * flowOn runs the upstream builder on IO, while collection stays in the caller's context.
     */
    fun getItineraries(
        departure: Place,
        destination: Place,
        date: Date,
        timeType: TimeType,
        preferences: Map<String, String>?
    ): Flow<DataState<ApiResponse<ItineraryResponse>>> = itinerariesFlow(
        departure,
        destination,
        date,
        timeType,
        preferences,
        this
    )
        .flowOn(Dispatchers.IO)

    fun getPlaceDetails(placeId: String?): Flow<DataState<ApiResponse<PollingResponse<PlaceDetails>>>> =
        placeDetailsFlow(this, placeId).flowOn(Dispatchers.IO)

    fun getRecentSearchedPlaces(): Flow<DataState<List<Place>?>> =
        recentSearchedPlacesFlow(this).flowOn(Dispatchers.IO)

    fun searchPlace(query: String): Flow<DataState<List<PlaceResponse>>> =
        searchPlaceFlow(this, query).flowOn(Dispatchers.IO)
}
