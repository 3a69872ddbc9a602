/*
 * Gson maps the JSON key isFreeDayNow onto the nullable freeDays flag.
 */
package be.evletor.mivb.mobile.galvinor.models

import com.google.gson.annotations.SerializedName

data class FreeDaysResponse(
    @SerializedName("isFreeDayNow")
    val freeDays: Boolean? = false
)
