/*
 * Room access for the beltefen table: it reads all rows, inserts one or many, deletes by id or
 * keeps only listed ids, and updates a whole row or only a card's birth date.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate

@Dao
interface BeltefenDao {
    @Query("SELECT * FROM beltefen")
    suspend fun getAll(): List<BeltefenEntity>

    @Query("UPDATE beltefen SET birthDate = :birthDate WHERE id = :id")
    suspend fun updateBirthdate(id: String, birthDate: LocalDate?)

    @Update
    suspend fun updateBeltefen(beltefen: BeltefenUpdate)

    @Insert
    suspend fun insert(beltefen: BeltefenEntity)

    @Insert
    suspend fun insertAll(mobibs: ArrayList<BeltefenEntity>)

    /**
     * Keeps only the cards whose id is listed.
     */
    @Query("DELETE FROM beltefen WHERE id NOT IN (:ids)")
    suspend fun deleteAll(ids: ArrayList<String>)

    @Query("DELETE FROM beltefen WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Sends one updateBirthdate call per card, in list order, with each call its own statement. A
     * null birthDate clears the column, and an empty list does nothing.
     */
    suspend fun updateAllBirthdates(cards: List<BeltefenEntity>) {
        for (card in cards) {
            updateBirthdate(card.id, card.birthDate)
        }
    }

}
