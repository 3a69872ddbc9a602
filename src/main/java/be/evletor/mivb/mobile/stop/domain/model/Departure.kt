/*
 * Parcelable record of one departure: arrival time, message and direction, each nullable.
 */
package be.evletor.mivb.mobile.stop.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Departure(val arrivalTime: String?,
                     val message: String?,
                     val direction: String?): Parcelable
