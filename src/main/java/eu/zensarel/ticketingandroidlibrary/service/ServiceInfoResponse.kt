/*
 * Gson-mapped reply carrying a status block under "returned-data" and service settings under
 * "service-info".
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * Both parts are nullable, so callers must check serviceInfo before mapping it.
 */
class ServiceInfoResponse(

    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("service-info")
    @Expose
    val serviceInfo: ServiceDetails? = null


)
