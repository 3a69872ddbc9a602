package be.evletor.mivb.mobile.line

import android.os.Parcel
import android.os.Parcelable
import app.api.response.DepartureResponse

/** A next departure of a line as its detail carries it: the line, when it arrives, and the server's note. */
class Departure(
    val lineId: String?,
    val arrivalTime: String?,
    val realTimeMessage: String?
) : Parcelable {

    constructor(response: DepartureResponse) : this(response.id, response.arrivalTime, response.realTimeMessage)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lineId)
        dest.writeString(arrivalTime)
        dest.writeString(realTimeMessage)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Departure> {
        override fun createFromParcel(parcel: Parcel) =
            Departure(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Departure>(size)
    }
}
