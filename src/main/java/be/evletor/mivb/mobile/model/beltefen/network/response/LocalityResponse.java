/*
 * Gson target holding a locality code and name from the server; callers read only the name,
 * through getLocality_name.
 */
package be.evletor.mivb.mobile.model.beltefen.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalityResponse {
    @Expose
    @SerializedName("LOCALITY_CODE")
    private String locality_code;

    @Expose
    @SerializedName("LOCALITY_NAME")
    private String locality_name;

    public String getLocality_name() {
        return locality_name;
    }
}
