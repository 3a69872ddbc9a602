/*
 * Builds an itinerary search as a cold flow that first emits a loading state. It then reads the
 * user's mode, operator and step-free preferences into a map of flags and passes that map, with
 * the places, date and time type, to the itinerary repository. An ItinerarySearchCollector
 * collects the repository's flow and is given this flow's collector, the use case and the
 * step-free flag, so it can emit results to whoever collects invoke's flow. Nothing runs until the
 * returned flow is collected.
 */
package be.evletor.mivb.mobile.itinerary.usecases

import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import be.evletor.mivb.mobile.setting.PreferencesRepository
import app.itinerary.ItinerarySearchCollector
import kotlinx.coroutines.flow.flow
import app.itinerary.ItierariesUiModel
import user.model.DataState
import user.model.LoadingState
import java.util.Date

class GetItinerariesUseCase(val preferencesRepository: PreferencesRepository,
                            private val itineraryRepository: ItineraryRepository) {

    operator fun invoke(
        from: Place,
        to: Place,
        date: Date,
        timeType: TimeType
    ) = flow<DataState<ItierariesUiModel>> {
        // Loading goes out before any preference read or repository call, so an observer always
        // sees it first.
        emit(LoadingState())

        val preferences = preferencesRepository.store.preferences

        val isStepFree = preferences.getBoolean("CXM_StepFree", false)
        // Every mode and operator flag defaults to enabled when its key was never stored, while
        // step-free defaults to off.
        val enabledTransport = mutableMapOf<String, Boolean>()
        enabledTransport["CXM_STIB_Mode_BUS"] = preferences.getBoolean("CXM_STIB_Mode_BUS", true)
        enabledTransport["CXM_STIB_Mode_Tram"] = preferences.getBoolean("CXM_STIB_Mode_Tram", true)
        enabledTransport["CXM_SNCB_Mode_Train"] = preferences.getBoolean("CXM_SNCB_Mode_Train", true)
        enabledTransport["CXM_STIB_Mode_Metro"] = preferences.getBoolean("CXM_STIB_Mode_Metro", true)
        enabledTransport["CXM_Transporter_SNCB"] = preferences.getBoolean("CXM_Transporter_SNCB", true)
        enabledTransport["CXM_Transporter_TEC"] = preferences.getBoolean("CXM_Transporter_TEC", true)
        enabledTransport["CXM_transporter_De_Lijn"] = preferences.getBoolean("CXM_transporter_De_Lijn", true)
        // Step-free travels in the same map as the mode flags and is also handed separately to the
        // collector below.
        enabledTransport["CXM_StepFree"] = isStepFree

        val searchFlow =
                itineraryRepository.getItineraries(
                        from,
                        to,
                        date,
                        timeType,
                         enabledTransport
                )
        searchFlow.collect(ItinerarySearchCollector(this, this@GetItinerariesUseCase, isStepFree))
    }
}
