/*
 * Maps the end_date and start_date JSON keys to LocalDate values, whereas Profile keeps its dates
 * as strings.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class ValidityResponse(
    @SerializedName("end_date")
    val endDate: LocalDate?,
    @SerializedName("start_date")
    val startDate: LocalDate?
)
