/*
 * Lists transport operators, each with a code and a display name, and indexes them both ways in
 * static maps that are filled once when the enum loads.
 */
package be.evletor.mivb.mobile.common;

import java.util.HashMap;

@Deprecated
public enum OperatorDefinition {

    STIB_MIVB("STIB-MIVB", "STIB-MIVB"), DE_LIJN("DE_LIJN", "DE-LIJN"), TEC("TEC", "TEC"), SNCB("NMBS", "SNCB-NMBS"),
    VILLO("VILLO", "VILLO"), CAMBIO("CAMBIO", "CAMBIO"), COLLECTO("COLLECTO", "COLLECTO");

    /**
     * Keyed by code, so SNCB sits under NMBS here but under SNCB-NMBS in the display-name map.
     */
    public static final HashMap<String, OperatorDefinition> codeMap = new HashMap<>();
    public static final HashMap<String, OperatorDefinition> displayNameMap = new HashMap<>();

    static {
        for (OperatorDefinition value : OperatorDefinition.values()) {
            codeMap.put(value.code, value);
        }

        for (OperatorDefinition value : OperatorDefinition.values()) {
            displayNameMap.put(value.displayName, value);
        }
    }

    public final String code;
    public final String displayName;

    OperatorDefinition(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    /**
     * Looks up by exact display name, so DE-LIJN gives DE_LIJN; an unknown name gives null.
     */
    public static OperatorDefinition fromDisplayName(String displayName) {
        return displayNameMap.get(displayName);
    }
}
