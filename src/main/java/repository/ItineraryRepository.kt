package repository

import itinerary.ItineraryOptions
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import user.model.DataState

/**
 * The itinerary options of the user: read from the local store (and the account when there is
 * one), saved locally and to the account.
 */
interface ItineraryRepository {
    fun getItineraryOptions(): Flow<DataState<ItineraryOptions>>

    fun saveItineraryOptions(preferences: ItineraryOptions): Flow<DataState<ResponseBody>>
}
