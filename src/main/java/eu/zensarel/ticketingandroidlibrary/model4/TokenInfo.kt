/*
 * Pairs a token with optional card information in the JSON; both are null unless given.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenInfo constructor(
    @field:Expose
    @field:SerializedName("token") private var token: String? = null,
    @field:SerializedName("card-information")
    @field:Expose val cardInformation: CardInformation? = null)
