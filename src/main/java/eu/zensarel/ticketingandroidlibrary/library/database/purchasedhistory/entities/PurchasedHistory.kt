/*
 * Records one purchase, with its tariffs, as a data class whose equals and hashCode are written
 * out by hand. This makes the tariff array compare by content; the generated versions would
 * compare an array property by reference.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.entities

import androidx.annotation.Keep

import eu.zensarel.ticketingandroidlibrary.tariff.entities.SDKTariff

@Keep
data class PurchasedHistory constructor(
    var transactionId: String = "",
    var serviceId: Int = 0,
    var purchaseDate: String = "",
    var tariffs: Array<SDKTariff> = arrayOf(),
    var authorizationNumber: String = "",
    var amount: Int = 0,
    var paymentMethod: Int = 0) {

    override fun equals(other: Any?): Boolean {
        // The same instance short-circuits to true; any other type, including null, is unequal.
        if (this === other) return true
        if (other !is PurchasedHistory) return false

        if (transactionId != other.transactionId) return false
        if (serviceId != other.serviceId) return false
        if (purchaseDate != other.purchaseDate) return false
        // Tariff arrays are compared by content
        if (!tariffs.contentEquals(other.tariffs)) return false
        if (authorizationNumber != other.authorizationNumber) return false
        if (amount != other.amount) return false
        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, in the same field order that
        // equals checks. Every field is var, so changing one after storing the object in a
        // hash-based set or map changes its hash.
        var result = transactionId.hashCode()
        result = 31 * result + serviceId
        result = 31 * result + purchaseDate.hashCode()
        // Hashes tariffs by content. Equal objects have equal array content, so they always get the
        // same hash.
        result = 31 * result + tariffs.contentHashCode()
        result = 31 * result + authorizationNumber.hashCode()
        result = 31 * result + amount
        result = 31 * result + paymentMethod
        return result
    }
}
