/*
 * Builds a line record from a Gson JsonObject, copying each field only when its key is present;
 * absent keys and a null object leave the fields null. directions becomes a list of the array's
 * strings. directions and stopId are also skipped when they hold JSON null.
 */
package be.evletor.mivb.mobile.line;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class LineDto {

    public String lineId;
    public String mode;
    public ArrayList<String> directions;
    public String frontColor;
    public String backColor;
    public String stopId;

    public LineDto(JsonObject json) {
        if (json != null) {
            if (json.get("id") != null) lineId = json.get("id").getAsString();
            if (json.get("mode") != null) mode = json.get("mode").getAsString();
            // directions stays null, not empty, when the key is absent or null; an empty JSON
            // array gives an empty list.
            if (json.get("directions") != null && !json.get("directions").isJsonNull()) {
                directions = new ArrayList<>();
                JsonArray directionsArray = json.get("directions").getAsJsonArray();
                for (int i = 0; i < directionsArray.size(); i++) {
                    directions.add(directionsArray.get(i).getAsString());
                }
            }
            if (json.get("frontColor") != null) frontColor = json.get("frontColor").getAsString();
            if (json.get("backColor") != null) backColor = json.get("backColor").getAsString();
            if (json.get("stopId") != null && !(json.get("stopId") instanceof JsonNull)) stopId = json.get("stopId").getAsString();
        }
    }

}
