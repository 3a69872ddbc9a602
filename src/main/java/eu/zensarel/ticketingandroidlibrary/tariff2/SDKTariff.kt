/*
 * Holds one tariff as read from JSON through Gson, with each property bound to a hyphenated key by
 * SerializedName and marked for inclusion by Expose. Because every constructor parameter has a
 * default, Kotlin also generates a no-argument constructor, so a key missing from the JSON leaves
 * that property at its default, such as an empty string, zero or false. The authorized and
 * forbidden line and zone properties are plain strings that the extension checks split on
 * semicolons.
 */
package eu.zensarel.ticketingandroidlibrary.tariff2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle

/**
 * As a data class, equals and hashCode compare articles and validationModes by array reference,
 * not by their elements, so two tariffs decoded from identical JSON are not equal.
 */
data class SDKTariff(
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("tariff-paper-id")
    var tariffPaperId: Int? = 0,
    @Expose
    @SerializedName("tariff-id")
    var tariffId: String = "",
    @Expose
    @SerializedName("tariff-id-is-multi-operator")
    var tariffIdIsMultiOperator: Boolean = false,
    @Expose
    @SerializedName("description")
    var tariffDescription: String? = "",
    @Expose
    @SerializedName("alert")
    var alert: String? = "",
    @Expose
    @SerializedName("duration")
    var duration: Int = 0,
    @Expose
    @SerializedName("display-priority")
    var displayPriority: Int? = 0,
    @Expose
    @SerializedName("available")
    var available: Boolean = false,
    @Expose
    @SerializedName("rebuildable")
    var rebuildable: Boolean = false,
    @Expose
    @SerializedName("certificate")
    var certificate: Boolean = false,
    @Expose
    @SerializedName("type")
    var type: Int = 0,
    @Expose
    @SerializedName("type-label")
    var typeLabel: String? = "",
    @Expose
    @SerializedName("authorized-lines")
    var authorizedLines: String? = "",
    @Expose
    @SerializedName("forbidden-lines")
    var forbiddenLines: String? = "",
    @Expose
    @SerializedName("connection-duration")
    var connectionDuration: Int = 0,
    @Expose
    @SerializedName("travel-duration")
    var travelDuration: Int = 0,
    @Expose
    @SerializedName("usage-duration")
    var usageDuration: Int? = 0,
    @Expose
    @SerializedName("articles")
    var articles: Array<SdkArticle> = emptyArray(),
    @Expose
    @SerializedName("multi-traveler")
    var multiTraveler: Boolean = false,
    @Expose
    @SerializedName("contract-tariff-provider")
    var contractTariffProvider: Int = 0,
    @Expose
    @SerializedName("authorized-zones")
    var authorizedZones: String? = "",
    @Expose
    @SerializedName("forbidden-zones")
    var forbiddenZones: String? = "",
    @Expose
    @SerializedName("validation-mode-list")
    var validationModes: Array<Int?> = emptyArray(),
)

/** The name most of the library uses for SDKTariff. */
typealias SdkTariff = SDKTariff
