/*
 * Response holding the returned-data block and the add-on keys, grouped by string key, each
 * mapping to a list of AddOnKey.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

import java.util.ArrayList
import java.util.HashMap

/**
 * addOnKeys defaults to an empty HashMap when the object is built in code, so a fresh instance
 * reads as having no keys.
 */
@Keep
data class GetAddOnKeysFromServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("keys")
    @Expose
    var addOnKeys: HashMap<String, ArrayList<AddOnKey>> = hashMapOf()
)
