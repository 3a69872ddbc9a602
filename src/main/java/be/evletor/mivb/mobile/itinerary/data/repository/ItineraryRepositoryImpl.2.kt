package be.evletor.mivb.mobile.itinerary.data.repository

import api.ItineraryApi
import itinerary.ItineraryOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preference.AppPreferencesStore
import repository.ItineraryRepository

class ItineraryRepositoryImpl(
    private val api: ItineraryApi,
    private val sharedPreferencesUtil: AppPreferencesStore
) : ItineraryRepository {

    /**
     * Cold flow: the preferences are read again on every collect, and exactly one value is emitted
     * each time.
     */
    override suspend fun getItineraryOptions(): Flow<ItineraryOptions> = flow {
        emit(sharedPreferencesUtil.getItineraryPreferences())
    }

    /**
     * Nothing is saved until the flow is collected, and Unit is emitted only after the save
     * returns.
     */
    override suspend fun saveItineraryOptions(options: ItineraryOptions): Flow<Unit> = flow {
        sharedPreferencesUtil.saveItineraryOptions(options)
        emit(Unit)
    }
}
