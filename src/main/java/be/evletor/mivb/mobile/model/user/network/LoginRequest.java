/*
 * Carries user name and password as the JSON login body. A null Login leaves both fields null
 * instead of throwing, and Gson then omits them from the body by default.
 */
package be.evletor.mivb.mobile.model.user.network;

import be.evletor.mivb.mobile.model.user.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("USER_NAME")
    private String userName;

    @Expose
    @SerializedName("USER_PWD")
    private String password;

    public LoginRequest(Login login) {
        if (login != null) {
            userName = login.getUserName();
            password = login.getPassword();
        }
    }
}
