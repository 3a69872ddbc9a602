/*
 * Builds the JSON body for creating an account, with the User wrapped in a UserRequest. The
 * constructor used decides the sign-up kind. The password form sets provider STIB_MIVB, and the
 * social form sets provider FACEBOOK with a social ID and token.
 */
package be.evletor.mivb.mobile.model.user;

import be.evletor.mivb.mobile.model.user.network.UserRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupRequest {

    @Expose
    @SerializedName("USER")
    private final UserRequest user;

    @Expose
    @SerializedName("PROVIDER")
    private final String provider;

    /**
     * Set only by the password constructor and left null by the social one. Gson's default output
     * omits null fields, so each body carries only its own credential.
     */
    @Expose
    @SerializedName("USER_PWD")
    private String password;

    @Expose
    @SerializedName("TOKEN")
    private String token;

    @Expose
    @SerializedName("SOCIAL_ID")
    private String socialId;

    public SignupRequest(User user, String password) {
        this.user = new UserRequest(user);
        provider = "STIB_MIVB";
        this.password = password;
    }

    public SignupRequest(User user, String socialId, String token) {
        this.user = new UserRequest(user);
        provider = "FACEBOOK";
        this.token = token;
        this.socialId = socialId;
    }
}
