/*
 * Request body that empties the sales basket; it carries only the shared request header.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class ClearBasketREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
)
