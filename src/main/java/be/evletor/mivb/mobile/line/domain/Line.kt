/*
 * Holds one transit line's id, transport mode, text and background colours, two terminals and
 * direction, and lets Android pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: id, a presence flag and then
 * the mode name, both colours, both terminals, and finally the direction name. Enum values travel
 * as their names and are rebuilt with valueOf. equals and hashCode both use all seven fields, so
 * two Lines with equal values act as the same key in sets and maps.
 */
package be.evletor.mivb.mobile.line.domain

import android.os.Parcel
import android.os.Parcelable

class Line(
    val id: String?,
    val transportMode: TransportMode?,
    val textColor: String?,
    val backgroundColor: String?,
    val terminalA: String?,
    val terminalB: String?,
    val direction: Direction
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A leading 0 marks a missing transport mode, 1 is followed by its name
        if (transportMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The mode is stored by its constant name, so reading it back needs a TransportMode
            // constant with exactly that name.
            dest.writeString(transportMode.name)
        }
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
        dest.writeString(terminalA)
        dest.writeString(terminalB)
        // Direction is non-null, so it is written with no presence flag, and the reader's non-null
        // assertion on this string always holds for parcels written here.
        dest.writeString(direction.name)
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Line) return false
        return if (id != other.id) false
        else if (transportMode != other.transportMode) false
        else if (textColor != other.textColor) false
        else if (backgroundColor != other.backgroundColor) false
        else if (terminalA != other.terminalA) false
        else if (terminalB != other.terminalB) false
        else direction == other.direction
    }

    /**
     * Built from the same fields as equals, with a null field counting as 0, so equal Lines get
     * equal hashes; for example, an all-null Line differs from another only through
     * direction.hashCode().
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (transportMode?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (terminalA?.hashCode() ?: 0)
        result = 31 * result + (terminalB?.hashCode() ?: 0)
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return "Line(id=$id, transportMode=$transportMode, textColor=$textColor, backgroundColor=$backgroundColor, terminalA=$terminalA, terminalB=$terminalB, direction=$direction)"
    }

    companion object CREATOR : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line {
            return Line(
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        TransportMode.valueOf(parcel.readString()!!)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                Direction.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Required by Parcelable.Creator for arrays of Lines, whose slots start as null.
         */
        override fun newArray(size: Int): Array<Line?> {
            return arrayOfNulls(size)
        }
    }


}
