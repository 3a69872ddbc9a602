package eu.zensarel.ticketingandroidlibrary.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * reverseValue is parsed as Int and packed into 24 bits, so an empty value fails encoding.
 */
class CounterReverse(
    /* 3 bytes value holding the counter value */
    @Expose
    @SerializedName("counter-reverse-value")
    val reverseValue: String = ""
)
