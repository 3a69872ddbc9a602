/*
 * Traveler holds three optional strings for one traveler on a ticket. It parcels them in the fixed
 * order qrCode, productId, ticketNumber, and the Parcel constructor reads them back in that order.
 * Ticket embeds each traveler through these methods.
 */
package be.evletor.mivb.mobile.galvinor.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Traveler(
    val qrCode: String? = null,
    val productId: String? = null,
    val ticketNumber: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * writeString accepts null, so absent values need no presence flag here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(qrCode)
            writeString(productId)
            writeString(ticketNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Traveler> {
        override fun createFromParcel(parcel: Parcel): Traveler {
            return Traveler(parcel)
        }

        override fun newArray(size: Int): Array<Traveler?> {
            return arrayOfNulls(size)
        }
    }
}
