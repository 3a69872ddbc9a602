/*
 * Holds one article as read from or written to JSON with Gson: each property maps to a hyphenated
 * key such as "article-id", and every property carries @Expose, so a Gson built to skip unexposed
 * fields still includes them all.
 */
package eu.zensarel.ticketingandroidlibrary.article2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * keys absent from the JSON then keep 0, "" or null.
 */
data class SDKArticle(
    @Expose
    @SerializedName("article-id")
    var articleId: Int = 0,

    @Expose
    @SerializedName("tariff-id")
    var tariffId: Int = 0,

    @Expose
    @SerializedName("article-name")
    var articleName: String = "",

    @Expose
    @SerializedName("article-code")
    var articleCode: String = "",

    @Expose
    @SerializedName("start-validity-date")
    var startValidityDate: String? = null,

    @Expose
    @SerializedName("end-validity-date")
    var endValidityDate: String? = null,

    @Expose
    @SerializedName("price")
    var price: Int = 0,

    @Expose
    @SerializedName("currency")
    var currency: String? = null,

    @Expose
    @SerializedName("vat-amount")
    var vatAmount: Int? = null,

    @Expose
    @SerializedName("vat-percentage")
    var vatPercentage: Int? = null,

    @Expose
    @SerializedName("nb-of-tickets")
    var nbOfTicket: Int? = null,

    @Expose
    @SerializedName("quantity")
    var quantity: Int? = null
)

/** The name most of the library uses for SDKArticle. */
typealias SdkArticle = SDKArticle
