/*
 * Holds one contract as a mutable Gson record with hyphenated keys and zero or empty-string
 * defaults, so it can be created empty and filled field by field. Equality and hashing both cover
 * all eleven properties, so elements compare by value, and toString prints every property.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor;
 * toContractElement uses it and then sets fields one by one.
 */
class ContractElement constructor(

    @field:Expose
    @field:SerializedName("contract-priority")
    var contractPriority: Int = 0,
    @field:Expose
    @field:SerializedName("contract-provider")
    var contractProvider: String = "",
    @field:Expose
    @field:SerializedName("contract-serial-number")
    var contractSerialNumber: String = "",
    @field:Expose
    @field:SerializedName("contract-status")
    var contractStatus: String = "",
    @field:Expose
    @field:SerializedName("contract-validity-start-date")
    var contractValidityStartDate: String = "",
    @field:Expose
    @field:SerializedName("contract-validity-end-date")
    var contractValidityEndDate: String = "",
    @field:Expose
    @field:SerializedName("counter-count")
    var counterCount: Int = 0,
    @field:Expose
    @field:SerializedName("tariff-id")
    var tariffId: String = "",
    @field:Expose
    @field:SerializedName("usage-end-date")
    var usageEndDate: String = "",
    @field:Expose
    @field:SerializedName("contract-validity-info-sale-date")
    var contractValidityInfoSaleDate: String = "",
    @field:Expose
    @field:SerializedName("contract-price-amount")
    var contractPriceAmount: Int = 0
) {

    /**
     * Compares the properties in declaration order and returns at the first difference. Because
     * all properties are var, changing one after the element is used as a hash key or set member
     * breaks lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractElement) return false

        if (contractPriority != other.contractPriority) return false
        if (contractProvider != other.contractProvider) return false
        if (contractSerialNumber != other.contractSerialNumber) return false
        if (contractStatus != other.contractStatus) return false
        if (contractValidityStartDate != other.contractValidityStartDate) return false
        if (contractValidityEndDate != other.contractValidityEndDate) return false
        if (counterCount != other.counterCount) return false
        if (tariffId != other.tariffId) return false
        if (usageEndDate != other.usageEndDate) return false
        if (contractValidityInfoSaleDate != other.contractValidityInfoSaleDate) return false
        if (contractPriceAmount != other.contractPriceAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same eleven properties that equals checks using a multiplier of 31, so
        // equal elements share a hash. Int fields are added directly and strings enter through
        // hashCode; overflow wraps silently.
        var result = contractPriority
        result = 31 * result + contractProvider.hashCode()
        result = 31 * result + contractSerialNumber.hashCode()
        result = 31 * result + contractStatus.hashCode()
        result = 31 * result + contractValidityStartDate.hashCode()
        result = 31 * result + contractValidityEndDate.hashCode()
        result = 31 * result + counterCount
        result = 31 * result + tariffId.hashCode()
        result = 31 * result + usageEndDate.hashCode()
        result = 31 * result + contractValidityInfoSaleDate.hashCode()
        result = 31 * result + contractPriceAmount
        return result
    }

    override fun toString(): String {
        // The printed prefix is ContractElementForSupervisionForApiCalls rather than the class
        // name, so log output shows that prefix.
        return "ContractElementForSupervisionForApiCalls(contractPriority=$contractPriority, " +
                "contractProvider=$contractProvider, " +
                "contractSerialNumber=$contractSerialNumber, " +
                "contractStatus=$contractStatus, " +
                "contractValidityStartDate=$contractValidityStartDate, " +
                "contractValidityEndDate=$contractValidityEndDate, " +
                "counterCount=$counterCount, " +
                "tariffId=$tariffId, " +
                "usageEndDate=$usageEndDate, " +
                "contractValidityInfoSaleDate=$contractValidityInfoSaleDate, " +
                "contractPriceAmount=$contractPriceAmount)"
    }
}
