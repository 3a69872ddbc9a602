/*
 * Copies a parameter block from the network response and exposes it to StibPreference. getType
 * maps the textual type onto the int constants used by Preference.
 */
package be.evletor.mivb.mobile.model.setting;

import be.evletor.mivb.mobile.model.setting.network.response.StibPreferenceParameterResponse;

class StibPreferenceParameter {

    private final String id;

    private final String defaultValue;

    private final String type;

    public StibPreferenceParameter(StibPreferenceParameterResponse preferenceParameter) {
        this.id = preferenceParameter.getId();
        this.defaultValue = preferenceParameter.getDefaultValue();
        this.type = preferenceParameter.getType();
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Matching is exact and case-sensitive: "BOOLEAN" gives Preference.BOOLEAN, while "boolean",
     * "STRING" or any other text gives STRING. The type must be non-null here because equals is
     * called on it.
     */
    public int getType() {
        if (this.type.equals("BOOLEAN")) {
            return Preference.BOOLEAN;
        } else {
            return Preference.STRING;
        }
    }
}
