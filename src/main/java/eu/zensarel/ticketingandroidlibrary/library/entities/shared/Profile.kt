/*
 * Mutable holder pairing a profile number with its date, stored as a string.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
class Profile(var holderProfileNumber: Int, var holderProfileDate: String) {
}
