/*
 * Gson-mapped entry in a service list, identified by its id, AID, name and description.
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent keys fall back to 0 or "". The types stay nullable, so an explicit JSON null still
 * arrives as null.
 */
data class ServiceItem(

    @SerializedName("service-id")
    @Expose
    val serviceId:Int? = 0,

    @SerializedName("aid")
    @Expose
    val aid:String? = "",

    @SerializedName("name")
    @Expose
    val name:String? = "",

    @SerializedName("description")
    @Expose
    val description:String? = "",



    ) {
    /**
     * Prints the JSON key "aid" under the label AID.
     */
    override fun toString(): String =
        "Service(serviceId=$serviceId, AID=$aid, name=$name, description=$description)"
}
