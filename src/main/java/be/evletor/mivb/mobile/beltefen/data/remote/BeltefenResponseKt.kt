/*
 * Maps a remote BeltefenResponse to a local BeltefenEntity, turning the detail's text dates into
 * LocalDate values with the shared isoDateFormat.
 */
@file:JvmName("BeltefenResponseKt")

package be.evletor.mivb.mobile.beltefen.data.remote

import be.evletor.mivb.mobile.beltefen.data.local.BeltefenEntity
import app.util.datetime.isoDateFormat
import java.time.LocalDate

/**
 * Returns null when detail or its international card number is missing. That number is passed
 * first to BeltefenEntity.
 */
fun BeltefenResponse.toEntity(): BeltefenEntity? {
    return detail?.internationalCardNumber?.let {
        val cardType = detail.cardType
        val firstName = detail.firstName
        val lastName = detail.lastName
        // Null or blank dates become null and never reach LocalDate.parse; non-blank text that
        // does not match isoDateFormat throws, and the exception reaches the caller.
        val birthdate =
            if (!detail.birthdate.isNullOrBlank()) detail.birthdate?.let {
                LocalDate.parse(
                    it,
                    isoDateFormat
                )
            } else null
        val expirationDate =
            if (!detail.expirationDate.isNullOrBlank()) detail.expirationDate?.let {
                LocalDate.parse(
                    it,
                    isoDateFormat
                )
            } else null

        // Only these detail fields reach the entity; profiles, status and the response's contracts
        // are dropped.
        BeltefenEntity(it, firstName, lastName, birthdate, detail.issuer, cardType, expirationDate)
    }
}
