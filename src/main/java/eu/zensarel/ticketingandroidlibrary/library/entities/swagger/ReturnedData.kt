/*
 * Execution result inside a response; code defaults to 0 and message to an empty string when Gson
 * finds no key.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ReturnedData (

    @Expose
    @SerializedName("execution-code")
    var executionCode: Int? = 0,

    @Expose
    @SerializedName("execution-message")
    val executionMessage: String? = ""
)
