/*
 * Wraps one preference entry from the network response: a value plus an optional parameter block
 * holding id, default value and type. toPreferenceModel turns it into the app's Preference,
 * falling back to a nameless STRING preference when the parameter block is missing.
 */
package be.evletor.mivb.mobile.model.setting;

import androidx.annotation.NonNull;

import be.evletor.mivb.mobile.model.setting.network.response.StibPreferenceResponse;

public class StibPreference {

    private final String value;

    private StibPreferenceParameter parameter;

    public StibPreference(StibPreferenceResponse preference) {
        this.value = preference.getValue();

        // When the response has no PARAMETER, the parameter field stays null, and
        // toPreferenceModel then takes its fallback branch.
        if(preference.getParameter() != null) {
            this.parameter = new StibPreferenceParameter(preference.getParameter());
        }
    }

    /**
     * Without a PARAMETER the preference has an empty id, no default value and the STRING type.
     */
    @NonNull
    public Preference toPreferenceModel(){
        if (this.parameter == null) {
            return new Preference("", this.value, Preference.STRING);
        }
        return new Preference(this.parameter.getId(), this.value, this.parameter.getDefaultValue(), this.parameter.getType());
    }

}
