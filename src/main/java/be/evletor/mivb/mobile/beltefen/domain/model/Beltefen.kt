/*
 * Holds a parcelable card-holder record with nullable personal fields, default language and
 * issuer, and a list of contracts. Expiry status is worked out from expirationDate against today's
 * date on every read, so it is never stored. The companion builds a placeholder instance flagged
 * isPlaceHolder and copies a record under a new type.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

import android.os.Parcelable
import be.evletor.mivb.mobile.core.data.model.Language
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class Beltefen(
    val id: String? = null,
    val type: Type? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: LocalDate? = null,
    val language: Language = Language.FR,
    val address: Address? = null,
    val deliveryAddress: Address? = null,
    val expirationDate: LocalDate? = null,
    val issuer: Issuer = Issuer.NONE,
    val isPlaceHolder: Boolean = false,
    val contracts: List<Contract> = emptyList(),
    val lastScan: LocalDateTime? = null
) : Parcelable {
    /**
     * False when expirationDate is null; a date equal to today is not expired, since only strictly
     * earlier days count.
     */
    val isExpired: Boolean
        get() = expirationDate?.isBefore(LocalDate.now()) ?: false

    val isExpiringSoon: Boolean
        get() = expirationDate?.let {
            // Both bounds are exclusive, so with today on 1 June only dates 2 to 8 June count;
            // today itself and 9 June give false here.
            it.isBefore(LocalDate.now().plusDays(DAYS_BEFORE_EXPIRATION)) and it.isAfter(LocalDate.now())
        } ?: false

    companion object {
        /**
         * Used as the placeholder's id.
         */
        private const val PLACE_HOLDER = "-"

        // Number of days before expiration during which a card counts as expiring soon
        private const val DAYS_BEFORE_EXPIRATION = 8L

        /**
         * The placeholder has a non-null id and type, so toBeltefenEntity converts it instead of
         * returning null.
         */
        fun createPlaceholder() = Beltefen(
            id = PLACE_HOLDER,
            type = Type.PERSO,
            language = Language.FR,
            address = Address(),
            issuer = Issuer.STIB,
            isPlaceHolder = true
        )

        /**
         * Copies every field except type, so any field added to Beltefen must be added here too or it
         * falls back to its default.
         */
        fun withType(beltefen: Beltefen, type: Type) = Beltefen(
            id = beltefen.id,
            type = type,
            email = beltefen.email,
            firstName = beltefen.firstName,
            lastName = beltefen.lastName,
            birthDate = beltefen.birthDate,
            language = beltefen.language,
            address = beltefen.address,
            deliveryAddress = beltefen.deliveryAddress,
            expirationDate = beltefen.expirationDate,
            issuer = beltefen.issuer,
            isPlaceHolder = beltefen.isPlaceHolder,
            contracts = beltefen.contracts,
            lastScan = beltefen.lastScan
        )
    }
}
