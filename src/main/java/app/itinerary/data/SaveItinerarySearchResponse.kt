/*
 * Decodes a saved itinerary search from JSON via Gson: the query settings, the chosen places and
 * the resulting times. Times stay raw strings and are not parsed here.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName

/**
 * fromPlace and toPlace reuse SaveItineraryPlaceResponse, while from and to are plain strings. The
 * RESULT_ITINERARY_ keys shorten to departureTime and arrivalTime.
 */
data class SaveItinerarySearchResponse(
    @SerializedName("DATE_TIME")
    val dateTime: String?,
    @SerializedName("TIME_TYPE")
    val timeType: String?,
    @SerializedName("CONSIDER_BUS")
    val considerBus: Boolean?,
    @SerializedName("CONSIDER_METRO")
    val considerMetro: Boolean?,
    @SerializedName("CONSIDER_TRAM")
    val considerTram: Boolean?,
    @SerializedName("CONSIDER_TRAIN")
    val considerTrain: Boolean?,
    @SerializedName("EXCLUDE_OPERATOR")
    val excludeOperator: List<String>?,
    @SerializedName("FROM_PLACE")
    val fromPlace: SaveItineraryPlaceResponse?,
    @SerializedName("TO_PLACE")
    val toPlace: SaveItineraryPlaceResponse?,
    @SerializedName("FROM")
    val from: String?,
    @SerializedName("TO")
    val to: String?,
    @SerializedName("RESULT_ITINERARY_DEPARTURE_TIME")
    val departureTime: String?,
    @SerializedName("RESULT_ITINERARY_ARRIVAL_TIME")
    val arrivalTime: String?,
)
