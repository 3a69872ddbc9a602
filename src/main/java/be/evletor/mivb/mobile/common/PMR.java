/*
 * Lists three levels of reduced-mobility support, each tied to a code string that both Gson and
 * fromCode map back to the constant.
 */
package be.evletor.mivb.mobile.common;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Deprecated
public enum PMR {

    /**
     * Gson writes and reads these same code strings, so JSON and codeMap agree.
     */
    @SerializedName("NO_PMR")
    NONE("NO_PMR"),

    @SerializedName("ASSISTANCE_PMR")
    ASSISTANCE("ASSISTANCE_PMR"),

    @SerializedName("FULL_PMR")
    FULL("FULL_PMR");

    public static final HashMap<String, PMR> codeMap = new HashMap<>();

    static {
        for (PMR pmr : PMR.values()) {
            codeMap.put(pmr.code, pmr);
        }
    }

    public final String code;

    PMR(String code) {
        this.code = code;
    }

    /**
     * True only for ASSISTANCE and FULL; NONE and null give false.
     */
    public static boolean requiresAssistance(PMR pmr) {
        boolean required = false;
        if (pmr != null) {
            required = pmr.equals(ASSISTANCE) || pmr.equals(FULL);
        }
        return required;
    }

    public static PMR fromCode(String code) {
        return codeMap.get(code);
    }
}
