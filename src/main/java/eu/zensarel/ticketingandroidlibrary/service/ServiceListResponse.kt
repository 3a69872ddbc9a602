/*
 * Gson-mapped reply holding a status block and the array of available services.
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * serviceList defaults to an empty array, so a reply without "service-list" iterates as zero items
 * and not null.
 */
data class ServiceListResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("service-list")
    @Expose
    val serviceList: Array<ServiceItem> = arrayOf()

){
    /**
     * contentToString prints each ServiceItem. An array's plain toString would show only its type
     * and identity hash.
     */
    override fun toString(): String =
        "ServiceListRESP(returnedData=$returnedData, serviceList=${serviceList.contentToString()})"
}
