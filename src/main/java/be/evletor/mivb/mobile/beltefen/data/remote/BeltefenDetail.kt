/*
 * Carries the card details of a remote response, all nullable; dates stay as text until toEntity
 * parses them.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

data class BeltefenDetail(
    val firstName: String?,
    val lastName: String?,
    val internationalCardNumber: String?,
    val originalInternationalCardNumber: String?,
    val expirationDate: String?,
    val issuer: String?,
    val status: String?,
    val cardType: String?,
    val birthdate: String?,
    val numberOfFreeSlot: Int?,
    val language: String?,
    val profiles: List<Profile>?
)
