/*
 * Pairs a token with optional card information as the JSON body for creating a card; either field
 * may be null.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CreateCard(
    @SerializedName("token") @Expose var token: String? = null,
    @SerializedName("card-information") @Expose var cardInformation: CreateCardInformation? = null
)
