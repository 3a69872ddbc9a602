package eu.zensarel.ticketingandroidlibrary.addonkeys2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * Response holding the add-on keys returned by the server.
 */
data class GetAddOnKeysFromServerResponse(
        @SerializedName("returned-data") @Expose val returnedData : eu.zensarel.ticketingandroidlibrary.model4.ReturnedData? = null,

        @SerializedName("keys") @Expose var addOnKeys : HashMap<String, ArrayList<AddOnKey>> = HashMap()
)
