/*
 * Turns a card's contract list into a JSON string for a Room column and parses it back, using Gson
 * with adapters registered for the date-bearing types.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.time.LocalDate

object ContractConverter {

    @TypeConverter
    fun fromContracts(contracts: List<ContractEntity>?): String {
        // A null list is stored as an empty string, so toContracts later reads it back as an empty
        // list, not null.
        return contracts?.let {
            val builder = GsonBuilder()
            // The serializer is registered only when writing, so LocalDate values in validity go
            // through LocalDateSerializer.
            builder.registerTypeAdapter(
                LocalDate::class.java,
                LocalDateSerializer()
            )
            val gson = builder.create()
            // An anonymous TypeToken subclass keeps the generic element type, so Gson writes and
            // reads ContractEntity objects rather than raw maps.
            val type = object : TypeToken<List<ContractEntity>>() {}.type
            gson.toJson(it, type)
        } ?: ""
    }

    @TypeConverter
    fun toContracts(value: String?): List<ContractEntity> {
        // Both null and "" take the else branch and give an empty ArrayList.
        return if (value?.isNotEmpty() == true) {
            // Reading registers PairAdapter under the raw Pair class, so Gson uses it to rebuild
            // each contract's validity pair.
            val gson = GsonBuilder().registerTypeAdapter(
                Pair::class.java,
                PairAdapter<LocalDate, LocalDate?>()
            )
                .create()
            val listType = object : TypeToken<List<ContractEntity>>() {}.type
            gson.fromJson(value, listType)
        } else {
            ArrayList()
        }
    }
}
