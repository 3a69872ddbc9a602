/*
 * Wraps one email address, which Gson maps to the JSON key EMAIL.
 */
package be.evletor.mivb.mobile.model.user

import com.google.gson.annotations.SerializedName

data class Mail(
    @SerializedName("EMAIL")
    var mail: String
)
