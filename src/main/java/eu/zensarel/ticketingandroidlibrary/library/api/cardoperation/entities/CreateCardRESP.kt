/*
 * Response to card creation, with returned-data and a create-card block. Both are vals that Gson
 * fills by reflection, and each stays null when its key is missing.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CreateCard
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class CreateCardRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("create-card")
    val createCard: CreateCard? = null
)
