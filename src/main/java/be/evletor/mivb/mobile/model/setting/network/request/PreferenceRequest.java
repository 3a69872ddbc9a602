/*
 * Builds the JSON body sent for one preference, carrying only its id and string value under the
 * keys ID and VALUE.
 */
package be.evletor.mivb.mobile.model.setting.network.request;

import be.evletor.mivb.mobile.model.setting.Preference;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferenceRequest {
    @SerializedName("ID")
    @Expose
    private final String id;

    @SerializedName("VALUE")
    @Expose
    private final String value;

    /**
     * The default value and type are not sent; only id and current value go into the request.
     */
    public PreferenceRequest(Preference preference) {
        this.id = preference.getId();
        this.value = preference.getString();
    }
}
