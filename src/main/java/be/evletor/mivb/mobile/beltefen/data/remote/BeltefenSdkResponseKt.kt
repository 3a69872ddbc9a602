/*
 * Converts an SDK card read into the domain Beltefen model. Each kept contract maps through
 * ContractSDKResponse.toModel with the app language, and getZone builds its zone label. lastScan
 * is set to the device's local time at conversion.
 */
@file:JvmName("BeltefenSdkResponseKt")

package be.evletor.mivb.mobile.beltefen.data.remote

import be.evletor.mivb.mobile.core.data.model.Language
import be.evletor.mivb.mobile.beltefen.domain.model.Contract
import be.evletor.mivb.mobile.beltefen.domain.model.ContractType
import be.evletor.mivb.mobile.beltefen.domain.model.Issuer
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import java.time.LocalDateTime

private const val STATUS_ACTIVE = "active"

fun BeltefenSdkResponse.toModel(appLanguage: Language): Beltefen {
    return Beltefen(
        id = id?.let { it.drop(1) },
        expirationDate = expirationDate,
        issuer = Issuer.fromOperatorName(issuer),
        contracts = contracts?.filter { it?.status == STATUS_ACTIVE }
            ?.mapNotNull { it?.toModel(appLanguage) } ?: emptyList(),
        lastScan = LocalDateTime.now()
    )
}

fun ContractSDKResponse.toModel(appLanguage: Language): Contract {
    return Contract(
        name = when (appLanguage) {
            Language.FR -> contractInfo?.firstOrNull()?.nameLocales?.french
            Language.NL -> contractInfo?.firstOrNull()?.nameLocales?.dutch
            Language.EN -> contractInfo?.firstOrNull()?.nameLocales?.english
        } ?: contractInfo?.firstOrNull()?.name,
        type = type?.let { ContractType.valueOf(it.uppercase()) },
        operatorLogoUrl = contractInfo?.firstOrNull()?.logoUrl,
        zone = getZone(zone, contractInfo?.firstOrNull()?.zone),
        validity = validity?.startDate to validity?.endDate,
        initialDuration = event?.duration?.initial,
        remainingDuration = event?.duration?.remaining,
        initialTravelCount = tripBasedProgressBar?.initial,
        remainingTravelCount = tripBasedProgressBar?.remaining
    )
}

// Builds "origin - destination", falling back to the contract info zone when no origin is known.
private fun getZone(zone: ZoneResponse?, contractInfoZone: String?): String? {
    var result = zone?.origin
    if (result != null && zone?.destination != null) {
        // Origin "A" with destination "B" gives "A - B"; a destination without an origin is
        // ignored.
        result += " - ${zone.destination}"
    }
    // The contract info zone is used only when there is no origin and that zone is not blank.
    if (result == null && contractInfoZone != null && contractInfoZone.isNotBlank()) {
        result = contractInfoZone
    }
    return result
}
