/*
 * Response body for the server data call: barcodes with their counter references, optional
 * secrets, and the backend activation time with its gap.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * The Kotlin defaults are an empty barcode list and empty strings for both activation fields.
 */
data class GetStibValidationServerDataResponse (
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("barcode-data-list")
    var barCodeDataList: ArrayList<BarCodeDataEntity> = arrayListOf<BarCodeDataEntity>(),

    @Expose
    @SerializedName("secrets")
    var stibSecretsResponseFromApi: StibSecretsResponse? = null,

    @Expose
    @SerializedName("activation-time-backend")
    val activationTimeBackend: String = "",

    @Expose
    @SerializedName("activation-time-gap")
    val activationTimeGap: String = ""
)
