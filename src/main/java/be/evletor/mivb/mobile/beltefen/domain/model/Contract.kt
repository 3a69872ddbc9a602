/*
 * Describes a transport contract with optional validity, durations and travel counts, parcelable
 * for passing between Android components. Expiry checks compare the validity end date with today.
 * Ordering puts contracts without an initial duration first, then sorts by end date with a missing
 * one first.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class Contract(
    val name: String? = null,
    val type: ContractType?,
    val operatorLogoUrl: String? = null,
    val zone: String? = null,

    val validity: Pair<LocalDate?, LocalDate?>? = null,
    val initialDuration: Float? = null,
    val remainingDuration: Float? = null,
    val initialTravelCount: Int? = null,
    val remainingTravelCount: Int? = null,
) : Parcelable, Comparable<Contract> {
    fun hasInitialDuration(): Boolean = initialDuration != null
    /**
     * An end date of today is not expired, and a missing end date gives false.
     */
    fun isExpired(): Boolean = validity?.second?.isBefore(LocalDate.now()) ?: false

    /**
     * True only for an end date strictly between today and seven days ahead: today+3 qualifies,
     * today+7 and today do not.
     */
    fun isExpiringSoon(): Boolean {
        return validity?.second?.isBefore(LocalDate.now().plusDays(7)) == true &&
                validity?.second?.isAfter(LocalDate.now()) == true
    }

    override fun compareTo(other: Contract): Int {
        // Contracts with an initial duration sort after those without; then a missing end date on
        // other sorts this after it, unless both lack one.
        return when {
            hasInitialDuration() && !other.hasInitialDuration() -> 1

            other.hasInitialDuration() && !hasInitialDuration() -> -1

            validity?.second == null && other.validity?.second == null -> 0

            other.validity?.second == null -> 1

            else -> try {
                // Reached only when other has an end date, so the !! holds; a missing end date
                // here sorts first.
                validity?.second?.compareTo(other.validity!!.second!!) ?: -1
            } catch (e: ClassCastException) {
                // Any ClassCastException is logged with both contracts, and this one is then
                // treated as smaller.
                FirebaseCrashlytics.getInstance().log("This contract value :\n$this")
                FirebaseCrashlytics.getInstance().log("other contract value :\n$other")
                FirebaseCrashlytics.getInstance().recordException(e)
                -1
            }
        }
    }
}
