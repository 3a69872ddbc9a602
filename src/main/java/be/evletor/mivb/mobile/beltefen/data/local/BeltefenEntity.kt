/*
 * Declares the Room row for the Beltefen table. id is the non-null primary key, and every other
 * column may be NULL, with each of those fields defaulting to null.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "Beltefen")
data class BeltefenEntity(
    @PrimaryKey
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: LocalDate? = null,
    val issuer: String? = null,
    val type: String? = null,
    val expirationDate: LocalDate? = null,
    val contracts: List<ContractEntity>? = null,
    val lastScan: LocalDate? = null,
)
