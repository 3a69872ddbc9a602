/*
 * Describes one sellable article as Gson maps it from hyphenated JSON keys, covering identity,
 * validity period, price, VAT and ticket counts.
 */
package eu.zensarel.ticketingandroidlibrary.article.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All twelve properties are mutable and, apart from articleCode, nullable with a null default, so
 * data-class equality and copy compare every field. The validity dates stay unparsed strings.
 */
@Keep
data class SDKArticle(
    @SerializedName("article-id")
    @Expose
    var articleId: Int? = null,
    @SerializedName("tariff-id")
    @Expose
    var tariffId: Int? = null,
    @SerializedName("article-name")
    @Expose
    var articleName: String? = null,
    @SerializedName("article-code")
    @Expose
    var articleCode: String = "",
    @SerializedName("start-validity-date")
    @Expose
    var startValidityDate: String? = null,
    @SerializedName("end-validity-date")
    @Expose
    var endValidityDate: String? = null,
    @SerializedName("price")
    @Expose
    var price: Int? = null,
    @SerializedName("currency")
    @Expose
    var currency: String? = null,
    @SerializedName("vat-amount")
    @Expose
    var vatAmount: Int? = null,
    @SerializedName("vat-percentage")
    @Expose
    var vatPercentage: Int? = null,
    @SerializedName("nb-of-tickets")
    @Expose
    var nbOfTicket: Int? = null,
    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null
)
