/*
 * Carries one contract's supervision details as Gson-mapped fields, each bound to a hyphenated
 * JSON key by @SerializedName. Dates stay plain strings, and priority, counter and price are Int,
 * so nothing is parsed or validated here.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ContractElementForSupervisionForApiCalls(
        @SerializedName("contract-priority") @Expose var contractPriority: Int = 0,
        @SerializedName("contract-provider") @Expose var contractProvider: String = "",
        @SerializedName("contract-serial-number") @Expose var contractSerialNumber: String = "",
        @SerializedName("contract-status") @Expose var contractStatus: String = "",
        @SerializedName("contract-validity-start-date") @Expose var contractValidityStartDate: String = "",
        @SerializedName("contract-validity-end-date") @Expose var contractValidityEndDate: String = "",
        @SerializedName("counter-count") @Expose var counterCount: Int = 0,
        @SerializedName("tariff-id") @Expose var tariffId: String = "",
        @SerializedName("usage-end-date") @Expose var usageEndDate: String = "",
        @SerializedName("contract-validity-info-sale-date") @Expose var contractValidityInfoSaleDate: String = "",
        @SerializedName("contract-price-amount") @Expose var contractPriceAmount: Int = 0)
