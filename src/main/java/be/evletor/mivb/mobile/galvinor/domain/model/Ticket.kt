/*
 * Ticket holds the data for one ticket and can be passed between Android components as a
 * Parcelable. Several defaults are derived from other arguments at construction: willExpireSoon
 * comes from expiryDate, validityDate from activationDate plus tripDuration, and remainingTime and
 * isActive from validityDate compared with the current time. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order. Nullable numbers and enums are
 * preceded by a presence flag, and travelers are written as a count followed by each Traveler.
 */
package be.evletor.mivb.mobile.galvinor.domain.model

import android.os.Parcel
import android.os.Parcelable
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.line.domain.Operator
import java.time.Duration
import java.time.LocalDateTime

data class Ticket(
    val id: Int? = null,
    val articleId: String? = null,
    val serialNumber: String,
    val type: GalvinorType? = null,
    val name: String? = null,
    val price: Int? = null,
    val quantity: Int? = null,
    val isActivated: Boolean = false,
    val remainingTrip: Int = 0,
    val expiryDate: LocalDateTime? = null,
    val willExpireSoon: Boolean = expiryDate?.let {
        val now = LocalDateTime.now()
        // Months left until expiry, zero once expired
        val monthsLeft = if (it.isBefore(now)) 0 else (it.year - now.year) * 12 + (it.monthValue - now.monthValue)
        /**
         * The month count ignores the day of the month. If now is in December and expiry is in
         * February of the next year, the count is 12 + (2 - 12) = 2, so the result is false; an
         * expiry in the current or next month gives true.
         */
        monthsLeft <= 1
    } ?: false,
    val operator: Operator? = null,
    val activationDate: LocalDateTime? = null,
    val tripDuration: Int? = null,
    val validityDate: LocalDateTime? = activationDate?.plusMinutes(tripDuration?.toLong() ?: 60),
    val remainingTime: Int = Duration.between(LocalDateTime.now(), validityDate ?: LocalDateTime.now()).toMinutes().toInt(),
    val boardingZone: String? = null,
    val travelers: List<Traveler> = emptyList(),
    val isActive: Boolean = Duration.between(LocalDateTime.now(), validityDate ?: LocalDateTime.now()).toMinutes() > 0
) : Parcelable {
    // Every argument is passed explicitly, so the derived defaults are not recomputed:
    // willExpireSoon, validityDate, remainingTime and isActive keep the values that were written.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else GalvinorType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Operator.valueOf(parcel.readString()!!),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readSerializable() as LocalDateTime?,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { size ->
            // Read travelers
            ArrayList<Traveler>(size).apply {
                // This reads exactly the count written before the list, one Traveler per step.
                for (i in 0 until size) {
                    add(Traveler.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A flag of 1 followed by the value, or a lone 0, lets the constructor tell null apart
            // from a stored number.
            if (id == null) writeInt(0) else writeInt(1).also { writeInt(id) }
            writeString(articleId)
            writeString(serialNumber)
            // Enums travel by constant name, and valueOf throws if the reading side has no
            // constant with that name.
            if (type != null) writeInt(1).also { writeString(type.name) } else writeInt(0)
            writeString(name)
            if (price != null) writeInt(1).also { writeInt(price) } else writeInt(0)
            if (quantity != null) writeInt(1).also { writeInt(quantity) } else writeInt(0)
            writeInt(if (isActivated) 1 else 0)
            writeInt(remainingTrip)
            writeSerializable(expiryDate)
            writeInt(if (willExpireSoon) 1 else 0)
            if (operator != null) writeInt(1).also { writeString(operator.name) } else writeInt(0)
            writeSerializable(activationDate)
            if (tripDuration != null) writeInt(1).also { writeInt(tripDuration) } else writeInt(0)
            writeSerializable(validityDate)
            // remainingTime is stored as a fixed value, so after unparceling it no longer tracks
            // the clock.
            writeInt(remainingTime)
            writeString(boardingZone)
            // Write travelers
            writeInt(travelers.size)
            // Travelers are written inline, with no null marker per item, to match
            // Traveler.CREATOR on the read side.
            travelers.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isActive) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when unparceling.
    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(parcel)
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }

}
