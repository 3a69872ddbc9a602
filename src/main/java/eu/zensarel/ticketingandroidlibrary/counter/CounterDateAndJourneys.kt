/*
 * Gson-mapped counter content holding a last validity date as text and a journeys count; both are
 * nullable and have non-null defaults.
 */
package eu.zensarel.ticketingandroidlibrary.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CounterDateAndJourneys(
    @Expose
    @SerializedName("last-validity-date")
    val lastValidityDate: String? = "",

    /* 10 bit value holding journeys number */
    @Expose
    @SerializedName("journeys-number")
    val journeysNumber: Int? = 0
)
