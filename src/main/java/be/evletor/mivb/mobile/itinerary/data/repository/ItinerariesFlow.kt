/*
 * Turns a trip request between two places into a single call to the itinerary service and reports
 * the outcome on the caller's collector: first a loading state, then a success or an error state.
 * Request parameters are built in a string map from the two endpoints, the date, the time type and
 * the option switches. Operators that are switched off go into a separate exclusion list that is
 * passed alongside the map.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.itinerary.Itineraries
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.PlaceTypeDefinition
import be.evletor.mivb.mobile.itinerary.TimeType
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import app.core.common.DateUtils
import java.util.Date
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Holds the inputs of one search, and every invoke call rebuilds the parameters and queries the
 * service again.
 */
internal class ItinerariesFlow(
    private val from: Place,
    private val to: Place,
    private val date: Date,
    private val timeType: TimeType,
    private val options: Map<String, Boolean>,
    private val repository: ItineraryRepository
) {

    suspend fun invoke(collector: FlowCollector<DataState<Itineraries>>) {
        collector.emit(LoadingState())

        // A place type with no entry in typeByKey gives a null key, and the ?: false below then
        // treats that place as a non-stop.
        val fromKey = PlaceTypeDefinition.typeByKey[from.type]
        val toKey = PlaceTypeDefinition.typeByKey[to.type]
        val isFromMivbStop = fromKey?.let {
            fromKey == PlaceTypeDefinition.MIVB_STOP || fromKey == PlaceTypeDefinition.MIVB_STOP_AREA
        } ?: false
        val isToMivbStop = toKey?.let {
            toKey == PlaceTypeDefinition.MIVB_STOP || toKey == PlaceTypeDefinition.MIVB_STOP_AREA
        } ?: false

        val paramsMap = mutableMapOf<String, String>()

        // A stop or stop area is sent by its address alone. Any other place is sent by name, with
        // coordinates added only when it has a location, so a place without one sends only
        // from_name.
        if (isFromMivbStop) {
            paramsMap["from"] = from.address
        } else {
            paramsMap["from_name"] = from.name
            from.location?.let { latLng ->
                paramsMap["from_lat"] = latLng.latitude.toString()
                paramsMap["from_lng"] = latLng.longitude.toString()
            }
        }

        if (isToMivbStop) {
            paramsMap["to"] = to.address
        } else {
            paramsMap["to_name"] = to.name
            to.location?.let { latLng ->
                paramsMap["to_lat"] = latLng.latitude.toString()
                paramsMap["to_lng"] = latLng.longitude.toString()
            }
        }

        paramsMap["date_time"] = DateUtils.toIsoString(date)
        paramsMap["time_type"] = timeType.value
        // Each recognised key sets one service flag to "true" or "false", and unknown keys are
        // ignored. A flag with no option entry is left out of the request, so
        // {CXM_STIB_Mode_BUS=false} yields consider_bus=false and no consider_metro at all.
        options.forEach { entry ->
            val status = entry.value != false
            when (entry.key) {
                "CXM_STIB_Mode_BUS" -> {
                    paramsMap["consider_bus"] = status.toString()
                }
                "CXM_STIB_Mode_Metro" -> {
                    paramsMap["consider_metro"] = status.toString()
                }
                "CXM_SNCB_Mode_Train" -> {
                    paramsMap["consider_train"] = status.toString()
                }
                "CXM_StepFree" -> {
                    paramsMap["need_accessibility"] = status.toString()
                }
                "CXM_STIB_Mode_Tram" -> {
                    paramsMap["consider_tram"] = status.toString()
                }
            }
        }
        options.forEach { entry ->
            val status = entry.value != false
            if (entry.key == "CXM_StepFree") {
                paramsMap["need_accessibility"] = status.toString()
            }
        }
        // Operators explicitly switched off are sent as a list to exclude
        val skipTransporters = mutableListOf<String>()
        // Only an explicit false adds an operator, so {CXM_Transporter_TEC=false,
        // CXM_transporter_STIB=true} gives [TEC]. The keys differ in letter case and must match
        // exactly.
        options.forEach { entry ->
            when (entry.key) {
                "CXM_Transporter_SNCB" -> {
                    if (entry.value == false) skipTransporters.add("SNCB-NMBS")
                }
                "CXM_transporter_De_Lijn" -> {
                    if (entry.value == false) skipTransporters.add("DE-LIJN")
                }
                "CXM_transporter_STIB" -> {
                    if (entry.value == false) skipTransporters.add("STIB-MIVB")
                }
                "CXM_Transporter_TEC" -> {
                    if (entry.value == false) skipTransporters.add("TEC")
                }
            }
        }
        try {
            val response = repository.itineraryService.getItineraries(
                paramsMap,
                skipTransporters
            )
            if (response.isSuccessful) {
                // A successful status with no body is reported as EMPTY_RETURNED_BODY rather than
                // as success.
                response.body()?.let {
                    collector.emit(Success(Itineraries(it)))
                } ?: collector.emit(ErrorState(Network.EMPTY_RETURNED_BODY))
            } else {
                collector.emit(ErrorState(Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            // This handler must stay before the general Exception handler, which would otherwise
            // catch the exception first, so that certificate failures keep their own error code.
            collector.emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            collector.emit(ErrorState(Network.UNKNOWN))
        }
    }
}
