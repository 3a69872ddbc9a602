/*
 * Gson-mapped counter content holding only a mutable journeys count, which defaults to 0.
 */
package eu.zensarel.ticketingandroidlibrary.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CounterJourneys(
    /* 3 bytes, holding journeys number */
    @Expose
    @SerializedName("journeys-number")
    var journeysNumber: Int = 0
)
