package be.evletor.mivb.mobile.beltefen.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate

@Dao
interface BeltefenDao {
    /**
     * Null when no card has this number; one arbitrary row if several share it.
     */
    @Query("SELECT * FROM beltefen WHERE number = :number LIMIT 1")
    suspend fun findByNumber(number: String): BeltefenEntity?

    @Query("SELECT * FROM beltefen")
    suspend fun getAll(): List<BeltefenEntity>

    /**
     * Changes only birthDate; passing null clears it.
     */
    @Query("UPDATE beltefen SET birthDate = :birthDate WHERE id = :id")
    suspend fun updateBirthdate(id: String, birthDate: LocalDate?)

    @Update
    suspend fun updateBeltefen(beltefen: BeltefenUpdate)

    @Insert
    suspend fun insert(beltefen: BeltefenEntity)

    @Insert
    suspend fun insertAll(mobibs: ArrayList<BeltefenEntity>)

    @Delete
    suspend fun deleteAll(mobibs: ArrayList<BeltefenEntity>)

    /**
     * One UPDATE per card matched by id; cards whose id has no row are skipped without error.
     */
    suspend fun updateAllBirthdates(cards: List<BeltefenEntity>) {
        for (card in cards) {
            updateBirthdate(card.id, card.birthDate)
        }
    }

}
