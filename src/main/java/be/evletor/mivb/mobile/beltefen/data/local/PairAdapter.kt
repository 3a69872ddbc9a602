package be.evletor.mivb.mobile.beltefen.data.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

/**
 * Reads back a contract's validity as ContractConverter writes it: {"first": "yyyy-MM-dd",
 * "second": "yyyy-MM-dd"}, either end missing or null.
 */
class PairAdapter<A, B> : JsonDeserializer<Pair<A, B>> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Pair<A, B> {
        val obj = json.asJsonObject
        fun date(key: String): LocalDate? =
            obj.get(key)?.takeUnless { it.isJsonNull }?.let { LocalDate.parse(it.asString) }
        return Pair(date("first") as A, date("second") as B)
    }
}
