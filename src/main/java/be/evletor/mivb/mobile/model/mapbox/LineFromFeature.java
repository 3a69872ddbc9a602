/*
 * Builds a line description from a map feature's JsonObject by copying its id, mode, directions,
 * frontColor, backColor and stopId members into public mutable fields. Every member is optional:
 * an absent one leaves its field null, and a null feature leaves all fields null.
 */
package be.evletor.mivb.mobile.model.mapbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LineFromFeature {

    private static final String STOP_ID = "stopId";

    public String id;
    public String mode;
    public List<String> directions;
    public String frontColor;
    public String backColor;
    public String stopId;

    public LineFromFeature(JsonObject feature) {
        if (feature != null) {
            if (feature.get("id") != null) {
                id = feature.get("id").getAsString();
            }
            if (feature.get("mode") != null) {
                mode = feature.get("mode").getAsString();
            }
            // An absent key and an explicit JSON null both skip the list and leave directions
            // null; otherwise each element goes through getAsString, so ["A","B"] becomes a
            // two-item list.
            if (feature.get("directions") != null && !feature.get("directions").isJsonNull()) {
                directions = new ArrayList<>();
                JsonArray directionsArray = feature.get("directions").getAsJsonArray();
                for (int i = 0; i < directionsArray.size(); i++) {
                    directions.add(directionsArray.get(i).getAsString());
                }
            }
            if (feature.get("frontColor") != null) {
                frontColor = feature.get("frontColor").getAsString();
            }
            if (feature.get("backColor") != null) {
                backColor = feature.get("backColor").getAsString();
            }
            // A stopId sent as JSON null is a JsonNull instance and is skipped, leaving stopId
            // null as for a missing key.
            if (feature.get(STOP_ID) != null && !(feature.get(STOP_ID) instanceof JsonNull)) {
                stopId = feature.get(STOP_ID).getAsString();
            }
        }
    }
}
