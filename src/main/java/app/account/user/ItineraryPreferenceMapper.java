/*
 * Turns a user's stored attributes into ItineraryOptions. buildPreferences uses findAttribute to
 * look up one attribute per option type, then pairs each type with a value: a mode string for the
 * preference mode and a Boolean for each transport flag. findAttribute scans the list in order, so
 * if there are duplicates the first match wins. A missing mode falls back to "FASTEST", and a
 * missing flag becomes false.
 */
package app.account.user;

import be.evletor.mivb.mobile.itinerary.domain.model.Type;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

import itinerary.ItineraryOptions;

public abstract class ItineraryPreferenceMapper {
    /**
     * A type missing from attributes gets its default value, because findAttribute returns null
     * when no element matches.
     */
    public static final ItineraryOptions buildPreferences(List<UserAttribute> attributes) {
        UserAttribute modeAttribute = findAttribute(attributes, Type.ITINERARY_PREFERENCE_MODE);
        String mode = modeAttribute != null ? modeAttribute.getValue() : null;
        // This covers both a missing mode attribute and one whose value is null, since both leave
        // mode null.
        if (mode == null) {
            mode = "FASTEST";
        }
        Pair modePair = new Pair<>(Type.ITINERARY_PREFERENCE_MODE, mode);
        // The nine pairs go to the ItineraryOptions constructor in this fixed order, and each
        // value travels with its own Type.
        Pair tecPair = new Pair<>(Type.TEC, parseFlag(findAttribute(attributes, Type.TEC)));
        Pair delijnPair = new Pair<>(Type.DELIJN, parseFlag(findAttribute(attributes, Type.DELIJN)));
        Pair sncbPair = new Pair<>(Type.SNCB, parseFlag(findAttribute(attributes, Type.SNCB)));
        Pair trainPair = new Pair<>(Type.TRAIN, parseFlag(findAttribute(attributes, Type.TRAIN)));
        Pair busPair = new Pair<>(Type.BUS, parseFlag(findAttribute(attributes, Type.BUS)));
        Pair metroPair = new Pair<>(Type.METRO, parseFlag(findAttribute(attributes, Type.METRO)));
        Pair tramPair = new Pair<>(Type.TRAM, parseFlag(findAttribute(attributes, Type.TRAM)));
        Pair stepFreePair = new Pair<>(Type.STEP_FREE, parseFlag(findAttribute(attributes, Type.STEP_FREE)));
        return new ItineraryOptions(modePair, tecPair, delijnPair, sncbPair, trainPair, busPair, metroPair,
                tramPair, stepFreePair);
    }

    // Returns the first attribute whose definition name maps to the given type; a missing or null name counts as "".
    private static UserAttribute findAttribute(List<UserAttribute> attributes, Type type) {
        for (UserAttribute attribute : attributes) {
            AttributeDefinition definition;
            String name;
            // The assignments inside the condition short-circuit, so a null attribute, definition
            // or name falls through to the empty name instead of throwing.
            if (attribute == null || (definition = attribute.getDefinition()) == null
                    || (name = definition.getName()) == null) {
                name = "";
            }
            // == is exact for enum constants. Every element is resolved through TypeLookup.find on
            // each call, so one build scans the list nine times, once per type.
            if (Type.TypeLookup.find(name) == type) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case. For example, "TRUE" gives
     * true, while null, "yes" or "1" give false.
     */
    private static Boolean parseFlag(UserAttribute attribute) {
        return Boolean.parseBoolean(attribute != null ? attribute.getValue() : null);
    }
}
