/*
 * Reads and saves the user's itinerary options, covering route preference, transport operators,
 * modes and step-free travel. Both methods keep the values in the local preferences first. Only
 * when an account exists do they also sync with the remote API. Each returns a cold flow that
 * starts with a LoadingState and, for account holders, ends with a Success or ErrorState.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import androidx.core.content.edit
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.itinerary.domain.model.Type
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import preference.AppPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.account.user.ItineraryApi
import okhttp3.ResponseBody
import itinerary.ItineraryOptions
import app.account.user.ItineraryPreferenceMapper
import app.account.user.PreferenceEntry
import java.net.UnknownHostException
import java.io.IOException
import repository.ItineraryRepository

/**
 * The same nine preference keys appear in both methods, so a key renamed in one place stops the
 * other from finding its stored value.
 */
class ItineraryRepositoryImpl(
    private val api: ItineraryApi,
    private val sharedPreferencesUtil: AppPreferencesStore,
) : ItineraryRepository {

    /**
     * Guests get only the LoadingState carrying the local values. With nothing stored, that is
     * preference FASTEST, every operator and mode flag true and stepFree false. Account holders
     * then get the server's options mapped by ItineraryPreferenceMapper.
     */
    override fun getItineraryOptions(): Flow<DataState<ItineraryOptions>> {
        return flow {
            // Inside with, getString and getBoolean resolve on the stored preferences. getString
            // is declared nullable, so the elvis operator keeps the pair's value non-null even
            // when the stored entry is null.
            with(sharedPreferencesUtil.preferences) {
                emit(
                    LoadingState(
                        ItineraryOptions(
                            preference = Type.ITINERARY_PREFERENCE_MODE to (getString(
                                "CXM_Itinerary_Preference",
                                "FASTEST"
                            ) ?: "FASTEST"),
                            tec = Type.TEC to getBoolean("CXM_Transporter_TEC", true),
                            delijn = Type.DELIJN to getBoolean("CXM_transporter_De_Lijn", true),
                            sncb = Type.SNCB to getBoolean("CXM_Transporter_SNCB", true),
                            train = Type.TRAIN to getBoolean("CXM_SNCB_Mode_Train", true),
                            bus = Type.BUS to getBoolean("CXM_STIB_Mode_BUS", true),
                            metro = Type.METRO to getBoolean("CXM_STIB_Mode_Metro", true),
                            tram = Type.TRAM to getBoolean("CXM_STIB_Mode_Tram", true),
                            stepFree = Type.STEP_FREE to getBoolean("CXM_StepFree", false),
                        )
                    )
                )
            }
            // No account means no server copy, so the flow completes after the local emission and
            // the LoadingState is its last value.
            if (!sharedPreferencesUtil.hasAccount()) {
                return@flow
            }

            // An UnknownHostException maps to UNKNOWN_HOST, any other IOException or a thrown Error
            // to UNKNOWN. All end the flow.
            val result = try {
                withContext(Dispatchers.IO) { api.fetchAttributes() }
            } catch (e: UnknownHostException) {
                emit(ErrorState(DataError.Network.UNKNOWN_HOST))
                return@flow
            } catch (e: IOException) {
                emit(ErrorState(DataError.Network.UNKNOWN))
                return@flow
            } catch (e: Error) {
                emit(ErrorState(DataError.Network.UNKNOWN))
                return@flow
            }

            // A null body becomes EMPTY_RETURNED_BODY. Only UnknownHostException and Error are
            // caught here, so any other exception thrown by the mapper reaches the collector
            // instead of becoming an ErrorState.
            try {
                emit(result.body()?.let {
                    Success(ItineraryPreferenceMapper.buildPreferences(it))
                } ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
                )
            } catch (e: UnknownHostException) {
                emit(ErrorState(DataError.Network.UNKNOWN_HOST))
            } catch (e: Error) {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        }
    }

    /**
     * Unlike the read path, the LoadingState here carries no data. Local storage is written before
     * the account check, so guests still keep their choices across sessions.
     */
    override fun saveItineraryOptions(preferences: ItineraryOptions): Flow<DataState<ResponseBody>> {
        return flow {
            emit(LoadingState())
            // The edit extension applies the changes asynchronously by default. The values
            // therefore reach memory at once, but the disk write may finish after the request
            // starts.
            sharedPreferencesUtil.preferences.edit {
                putString("CXM_Itinerary_Preference", preferences.preference.second)
                putBoolean("CXM_Transporter_TEC", preferences.tec.second)
                putBoolean("CXM_transporter_De_Lijn", preferences.delijn.second)
                putBoolean("CXM_Transporter_SNCB", preferences.sncb.second)
                putBoolean("CXM_SNCB_Mode_Train", preferences.train.second)
                putBoolean("CXM_STIB_Mode_BUS", preferences.bus.second)
                putBoolean("CXM_STIB_Mode_Metro", preferences.metro.second)
                putBoolean("CXM_STIB_Mode_Tram", preferences.tram.second)
                putBoolean("CXM_StepFree", preferences.stepFree.second)
            }
            // Guests stop here with LoadingState as the final emission; no Success is sent for a
            // local-only save.
            if (!sharedPreferencesUtil.hasAccount()) {
                return@flow
            }
            try {
                val result = withContext(Dispatchers.IO) {
                    // Each entry pairs the Type's key with a string value. Booleans become "true"
                    // or "false", and the route preference is sent as stored, for example
                    // "FASTEST".
                    api.updatePreferences(
                        listOf(
                            PreferenceEntry(
                                preferences.preference.first.key,
                                preferences.preference.second
                            ),
                            PreferenceEntry(
                                preferences.tec.first.key,
                                preferences.tec.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.delijn.first.key,
                                preferences.delijn.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.sncb.first.key,
                                preferences.sncb.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.train.first.key,
                                preferences.train.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.bus.first.key,
                                preferences.bus.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.metro.first.key,
                                preferences.metro.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.tram.first.key,
                                preferences.tram.second.toString()
                            ),
                            PreferenceEntry(
                                preferences.stepFree.first.key,
                                preferences.stepFree.second.toString()
                            ),
                        )
                    )
                }

                // A successful response with a body gives Success wrapping the raw ResponseBody. A
                // successful response with no body gives EMPTY_RETURNED_BODY, and any unsuccessful
                // status gives UNKNOWN without the body being read.
                if (result.isSuccessful) {
                    emit(result.body()?.let { Success(it) }
                        ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
                    )
                } else {
                    emit(ErrorState(DataError.Network.UNKNOWN))
                }
            } catch (e: UnknownHostException) {
                // This try encloses both the request and the emissions, so the same three catches
                // apply to both and each emits one ErrorState as the flow's last value.
                emit(ErrorState(DataError.Network.UNKNOWN_HOST))
            } catch (e: IOException) {
                emit(ErrorState(DataError.Network.UNKNOWN))
            } catch (e: Error) {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        }
    }
}
