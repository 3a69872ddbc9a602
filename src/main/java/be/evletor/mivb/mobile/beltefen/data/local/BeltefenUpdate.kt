package be.evletor.mivb.mobile.beltefen.data.local

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Carries only the columns that updateBeltefen() overwrites. Fields left null are written as NULL,
 * not skipped.
 */
data class BeltefenUpdate(
    val id: String,
    val expirationDate: LocalDate? = null,
    val contracts: List<ContractEntity>? = null,
    var lastScan: LocalDateTime? = null,
)
