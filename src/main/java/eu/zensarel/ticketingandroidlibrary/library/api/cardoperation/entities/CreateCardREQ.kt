/*
 * Request body for card creation that holds only the header. The header is a val, so Kotlin code
 * cannot change it after construction.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class CreateCardREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null
)
