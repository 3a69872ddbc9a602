/*
 * Gson model that PreferenceSyncer builds once per preference for upload, copying the key and
 * value into fields serialized as ID and VALUE.
 */
package preference;

import annotation.GsonModel;

import be.evletor.mivb.mobile.setting.Preference;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@GsonModel
public class PreferenceDto {

    @SerializedName("ID")
    @Expose
    private final String id;

    @SerializedName("VALUE")
    @Expose
    private final String value;

    public PreferenceDto(Preference preference) {
        id = preference.getKey();
        value = preference.getValue();
    }
}
