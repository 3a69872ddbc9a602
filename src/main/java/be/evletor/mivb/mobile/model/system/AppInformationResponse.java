/*
 * Gson reads the same four keys as AppInformation into these fields, which have getters for all
 * four but no Parcel support; a key missing from the JSON leaves its field null.
 */
package be.evletor.mivb.mobile.model.system;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInformationResponse {

    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("DEFAULT_VALUE")
    @Expose
    private String defaultValue;

    @SerializedName("CATEGORY")
    @Expose
    private String category;

    @SerializedName("TYPE")
    @Expose
    private String type;

    public String getCategory() {
        return category;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getId() {
        return id;
    }

    public String getType() { return type; }

}
