/*
 * Gson response model for the validation-data call. It returns barcode entries plus the same
 * secrets structure as the secrets call.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * barCodeDataList starts as an empty list, so a response without that key gives an empty list
 * rather than null.
 */
@Keep
data class GetStibValidationServerDataResponse(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("barcode-data-list")
    var barCodeDataList: ArrayList<BarCodeDataEntity> = ArrayList(),
    @Expose
    @SerializedName("secrets")
    var stibSecretsResponseFromApi: StibSecretsResponseFromApi? = null
)
