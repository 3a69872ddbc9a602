/*
 * Gson target that pairs a country code with its display name, as read from a country list; either
 * field stays null if its key is absent.
 */
package be.evletor.mivb.mobile.model.beltefen.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryResponse {
    @Expose
    @SerializedName("COUNTRY_CODE")
    private String countryCode;

    @Expose
    @SerializedName("COUNTRY_NAME")
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
