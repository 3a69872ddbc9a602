/*
 * Carries a push ID with a platform name and version as a JSON body under PUSH_ID, PLATFORM_NAME
 * and PLATFORM_VERSION. All three values come straight from the caller and are fixed after
 * construction.
 */
package be.evletor.mivb.mobile.model.user.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationRegisterRequest {
    @Expose
    @SerializedName("PUSH_ID")
    private final String pushID;

    @Expose
    @SerializedName("PLATFORM_NAME")
    private final String platformName;

    @Expose
    @SerializedName("PLATFORM_VERSION")
    private final String platformVersion;

    public PushNotificationRegisterRequest(String pushID, String platformName, String platformVersion) {
        this.pushID = pushID;
        this.platformName = platformName;
        this.platformVersion = platformVersion;
    }
}
