/*
 * Carries a card's start-up attributes, from modification and chip type to software issuer,
 * version and revision, as strings. Since every parameter has a default, Kotlin adds a no-argument
 * constructor, so a key missing from the JSON leaves an empty string rather than null. The
 * property modifications maps to the singular key "modification".
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StartupInfo (

    @Expose
    @field:SerializedName("modification")
    var modifications:String = "",

    @Expose
    @field:SerializedName("chip-type")
    var chipType:String = "",

    @Expose
    @field:SerializedName("application-type")
    var applicationType:String = "",

    @Expose
    @field:SerializedName("application-sub-type")
    var applicationSubType:String = "",

    @Expose
    @field:SerializedName("software-issuer")
    var softwareIssuer:String = "",

    @Expose
    @field:SerializedName("software-version")
    var softwareVersion:String = "",

    @Expose
    @field:SerializedName("software-revision")
    var softwareRevision:String = "",
)
