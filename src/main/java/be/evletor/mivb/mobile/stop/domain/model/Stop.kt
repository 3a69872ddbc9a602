/*
 * Parcelable stop model whose equality ignores ids, distance, connections and disruption data. Two
 * stops are equal when line id, direction, name and departures match, and hashCode combines the
 * same four fields so that equal stops hash alike.
 */
package be.evletor.mivb.mobile.stop.domain.model

import android.os.Parcelable
import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.line.domain.Line
import kotlinx.parcelize.Parcelize

@Parcelize
data class Stop(val id: String? = null,
                val stopAreaId: String? = null,
                val name: String?,
                val line: Line? = null,
                val connections: List<Line> = emptyList(),
                val direction: String? = null,
                val departures: List<Departure> = emptyList(),
                val distance: Int? = null,
                val disrupted: Boolean? = null,
                val disruptions: List<Disruption>? = null) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // An object that is not a Stop goes to Any's identity check, which returns false for it.
        return if (other is Stop)
            other.line?.id == line?.id &&
                other.direction == this.direction &&
                other.name == name &&
                other.departures == departures
        else
            super.equals(other)
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null line id, so a stop without a line still
        // hashes.
        var result = line?.id.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + departures.hashCode()
        return result
    }
}
