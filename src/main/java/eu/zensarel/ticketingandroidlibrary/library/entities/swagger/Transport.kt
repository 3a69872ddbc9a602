/*
 * Card transport descriptor holding structure configuration, AID, service id, serial number and
 * two file ids, all nullable and null by default, each under a lowercase hyphenated key.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * These six fields match the last six of TransportApplicationElement, which adds the stored card
 * lists.
 */
@Keep
class Transport (

    @Expose
    @SerializedName("card-structure-configuration")
    val cardStructureConfiguration: CardStructureConfiguration? = null,

    @Expose
    @SerializedName("aid")
    val AID: String? = null,

    @Expose
    @SerializedName("service-id")
    val serviceId: Int? = null,

    @Expose
    @SerializedName("serial-number")
    val serialNumber: String? = null,

    @Expose
    @SerializedName("icc-file-id")
    val iCCFileId: String? = null,

    @Expose
    @SerializedName("id-file-id")
    val iDFileId: String? = null
)
