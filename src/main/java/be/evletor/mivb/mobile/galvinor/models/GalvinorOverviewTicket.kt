/*
 * Makes an overview ticket passable through Android Parcels: writeToParcel flattens the seven
 * fields in a fixed order, and the nested Creator, exposed as the static CREATOR, rebuilds the
 * object by reading them back in that same order.
 */
package be.evletor.mivb.mobile.galvinor.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GalvinorOverviewTicket(
    val id: String,
    val name: String,
    val contractSerialNumber: String,
    val eventNetworkId: Int,
    val tariffEndValidity: String,
    val connectionDuration: Int,
    val firstValidation: Date
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(contractSerialNumber)
        parcel.writeInt(eventNetworkId)
        parcel.writeString(tariffEndValidity)
        parcel.writeInt(connectionDuration)
        // The Date goes through Java serialization, so createFromParcel must cast readSerializable
        // back to Date.
        parcel.writeSerializable(firstValidation)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalvinorOverviewTicket> {
        override fun createFromParcel(parcel: Parcel): GalvinorOverviewTicket {
            return GalvinorOverviewTicket(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<GalvinorOverviewTicket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalvinorOverviewTicket> = Creator()
    }
}
