/*
 * Turns a LocalDate into a JSON string in ISO year-month-day form for Gson; the raw serializer
 * casts whatever value it is given to LocalDate.
 */
package be.evletor.mivb.mobile.beltefen.data.local;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class LocalDateSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // Any value that is not a LocalDate throws ClassCastException at this cast.
        LocalDate localDate = (LocalDate) src;
        String formattedDate = localDate != null ? localDate.format(DateTimeFormatter.ISO_LOCAL_DATE) : null;
        return new JsonPrimitive(formattedDate);
    }
}
