/*
 * Gson maps an event's persons count, duration and validate_date, which becomes a java.util.Date
 * through Gson's date handling.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName
import java.util.Date

data class EventResponse(
    @SerializedName("num_of_persons") val travellersNumber: Int?,
    @SerializedName("validate_date") val validateDate: Date?,
    @SerializedName("duration") val duration: DurationResponse?
)
