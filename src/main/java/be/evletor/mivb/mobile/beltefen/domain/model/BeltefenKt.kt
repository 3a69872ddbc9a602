/*
 * Maps domain Beltefen and Contract objects to their storage entities and builds a display name.
 * Issuer constants become fixed label strings, Type becomes either a label or its enum name, and
 * contracts are mapped one by one.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

import be.evletor.mivb.mobile.beltefen.data.local.ContractEntity
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenEntity

/**
 * Null names become empty strings, so firstName "Ann" with a null lastName gives "Ann " and two
 * nulls give a single space.
 */
fun Beltefen.fullName() = "${firstName ?: ""} ${lastName ?: ""}"

/**
 * Stored issuer and type labels; they differ from the enum constant names, so the entity holds
 * these strings rather than name.
 */
private const val INTERPARKING_VALUE = "ServiPark"
private const val STIB_VALUE = "StibMivb"
private const val SNCB_VALUE = "SncbNmbs"
private const val TEC_VALUE = "Tec"
private const val DELIJN_VALUE = "DeLijn"
private const val PERSO_VALUE = "Perso"

/**
 * Returns null unless both id and type are set; inside the branch both are smart-cast to non-null.
 */
fun Beltefen.toBeltefenEntity(): BeltefenEntity? =
    if (id != null && type != null) {
        BeltefenEntity(
            id = id,
            firstName = firstName,
            lastName = lastName,
            birthDate = birthDate,
            issuer = when (issuer) {
                Issuer.STIB -> STIB_VALUE
                Issuer.TEC -> TEC_VALUE
                Issuer.DELIJN -> DELIJN_VALUE
                Issuer.SNCB -> SNCB_VALUE
                Issuer.INTERPARKING -> INTERPARKING_VALUE
                // A holder with no issuer is stored with a null issuer column.
                Issuer.NONE -> null
            },
            type = if (type == Type.PERSO) PERSO_VALUE else type.name,
            expirationDate = expirationDate,
            contracts = contracts.map { it.toContractEntity() }
        )
    } else {
        null
    }

/**
 * Plain field-by-field copy; the contract's type goes into ticketType.
 */
fun Contract.toContractEntity(): ContractEntity =
    ContractEntity(
        name = name,
        ticketType = type,
        operatorLogoUrl = operatorLogoUrl,
        zone = zone,
        validity = validity,
        initialDuration = initialDuration,
        remainingDuration = remainingDuration,
        initialTravelCount = initialTravelCount,
        remainingTravelCount = remainingTravelCount
    )
