/*
 * Lists transport operators, each with an identifier and a public code. When the class loads, a
 * static block fills one map keyed by identifier and one keyed by code; parseCode resolves
 * constants through the code map.
 */
package be.evletor.mivb.mobile.model.line;

import java.util.HashMap;
import java.util.Map;

public enum OperatorDefinition {
    STIB_MIVB("STIB-MIVB", "STIB-MIVB"),
    DE_LIJN("DE_LIJN", "DE-LIJN"),
    TEC("TEC", "TEC"),
    SNCB("NMBS", "SNCB-NMBS");

    private final String operatorId;

    public final String code;

    private static final Map<String, OperatorDefinition> MAPPER = new HashMap<>();

    /**
     * Keyed by code, which for two constants differs from the identifier (a hyphen instead of an
     * underscore, or a longer combined code).
     */
    private static final Map<String, OperatorDefinition> MAPPER_CODE = new HashMap<>();

    static {
        for (OperatorDefinition val : values()) {
            MAPPER.put(val.operatorId, val);
        }
        for (OperatorDefinition val : values()) {
            MAPPER_CODE.put(val.code, val);
        }
    }

    OperatorDefinition(String operatorId, String code) {
        this.operatorId = operatorId;
        this.code = code;
    }

    /**
     * Matching is exact; a null or unknown code returns null.
     */
    public static OperatorDefinition parseCode(String code) {
        return MAPPER_CODE.get(code);
    }
}
