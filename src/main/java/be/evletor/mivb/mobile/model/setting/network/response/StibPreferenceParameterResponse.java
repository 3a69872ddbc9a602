/*
 * Gson target for a preference's parameter block. The ID, DEFAULT_VALUE and TYPE keys are filled
 * by reflection; a missing key leaves its field null.
 */
package be.evletor.mivb.mobile.model.setting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StibPreferenceParameterResponse {

    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("DEFAULT_VALUE")
    @Expose
    private String defaultValue;

    /**
     * The field name Type is only used in code; the JSON key comes from SerializedName.
     */
    @SerializedName("TYPE")
    @Expose
    private String Type;

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.Type;
    }
}
