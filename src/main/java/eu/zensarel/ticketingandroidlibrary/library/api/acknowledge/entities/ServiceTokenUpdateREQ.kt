/*
 * Request body for a service token update that carries only the header. An instance built with no
 * argument is written without a header key.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class ServiceTokenUpdateREQ(
    @Expose
    @SerializedName("header")
    var header: Header? = null
)
