/*
 * Gson-mapped service settings read from kebab-case JSON keys; ServiceInfoMapper turns them into a
 * ServiceInfo for the rest of the library.
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except interopActivated is nullable, so a key missing from the JSON leaves null
 * behind. The mapper then decides which nulls get replaced.
 */
class ServiceDetails(

    @SerializedName("service-id")
    @Expose
    val serviceId: Int? = null,

    @SerializedName("faq-url")
    @Expose
    val faqUrl:String? = null,

    @SerializedName("support-email")
    @Expose
    val supportEmail:String? = null,


    @SerializedName("password-url-reinitialization")
    @Expose
    val passwordUrlReinitialization:String? = null,


    @SerializedName("terms-and-conditions-url")
    @Expose
    val termsAndConditionsUrl:String? = null,


    @SerializedName("rgpd-url")
    @Expose
    val rgpdUrl:String? = null,


    @SerializedName("service-url")
    @Expose
    val serviceUrl:String? = null,


    @SerializedName("num-offline-val-max")
    @Expose
    val numOfflineValMax:Int? = null,


    @SerializedName("end-operation-time")
    @Expose
    val endOperationTime:String? = null,


    @SerializedName("is-interop-activated")
    @Expose
    val interopActivated:Boolean = false

    )
