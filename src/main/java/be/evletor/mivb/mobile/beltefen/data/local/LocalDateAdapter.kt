/*
 * A Gson deserializer that turns an ISO yyyy-MM-dd string into a LocalDate.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

/** Reads the card reader's dates (yyyy-MM-dd) as LocalDate. */
class LocalDateAdapter : JsonDeserializer<LocalDate> {
    /**
     * A string in any other form makes LocalDate.parse throw, which ends the whole read.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString)
}
