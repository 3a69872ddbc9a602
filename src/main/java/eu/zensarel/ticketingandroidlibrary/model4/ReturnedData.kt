/*
 * Gson-mapped execution code and message, defaulting to 0 and an empty string when their keys are
 * absent.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReturnedData (

    @Expose
    @field:SerializedName("execution-code")
    var executionCode: Int? = 0,

    @Expose
    @field:SerializedName("execution-message")
    val executionMessage: String? = "",

    )
