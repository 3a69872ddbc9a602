/*
 * Sends an access token and a social network name under TOKEN and PROVIDER. The caller chooses the
 * provider string, unlike SignupRequest, which fixes it.
 */
package be.evletor.mivb.mobile.model.user.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginRequest {

    @Expose
    @SerializedName("TOKEN")
    private final String token;

    @Expose
    @SerializedName("PROVIDER")
    private final String provider;

    public SocialLoginRequest(String accessToken, String socialNetworkName) {
        token = accessToken;
        provider = socialNetworkName;
    }
}
