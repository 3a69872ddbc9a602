/*
 * Converts a stored Beltefen row into the domain Beltefen, mapping the type text, issuer name and
 * contract entities to domain values.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import be.evletor.mivb.mobile.beltefen.domain.model.Contract
import be.evletor.mivb.mobile.beltefen.domain.model.Issuer
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type

/**
 * A type of "Perso" maps to PERSO, any other non-null text maps to BASIC, and null stays null.
 * Null contracts become an empty list.
 */
fun BeltefenEntity.toBeltefen(): Beltefen =
    Beltefen(
        id = id,
        type = type?.let { if ("Perso" == it) Type.PERSO else Type.BASIC },
        firstName = firstName,
        lastName = lastName,
        birthDate = birthDate,
        expirationDate = expirationDate,
        issuer = Issuer.fromOperatorName(issuer),
        contracts = contracts
            ?.map {
                // Each ContractEntity becomes a Contract field by field, with ticketType going to
                // type. The list is then sorted by the natural order of Contract.
                Contract(
                    name = it.name,
                    type = it.ticketType,
                    operatorLogoUrl = it.operatorLogoUrl,
                    zone = it.zone,
                    validity = it.validity,
                    initialDuration = it.initialDuration,
                    remainingDuration = it.remainingDuration,
                    initialTravelCount = it.initialTravelCount,
                    remainingTravelCount = it.remainingTravelCount,
                )
            }
            ?.sorted()
            .orEmpty(),
    )
