/*
 * Seven string fields describing the chip type, application type and sub-type, software issuer,
 * version and revision, plus modifications, each mapped by Gson to its own key.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover all seven fields; the property modifications is read
 * and written under the singular key "modification".
 */
@Keep
data class StartupInfo (

    @Expose
    @SerializedName("modification")
    var modifications: String = "",

    @Expose
    @SerializedName("chip-type")
    var chipType: String = "",

    @Expose
    @SerializedName("application-type")
    var applicationType: String = "",

    @Expose
    @SerializedName("application-sub-type")
    var applicationSubType: String = "",

    @Expose
    @SerializedName("software-issuer")
    var softwareIssuer: String = "",

    @Expose
    @SerializedName("software-version")
    var softwareVersion: String = "",

    @Expose
    @SerializedName("software-revision")
    var softwareRevision: String = ""
)
