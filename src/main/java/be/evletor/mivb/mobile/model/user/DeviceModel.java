/*
 * Describes the device and app to the server as a JSON object with upper-case keys. The caller
 * supplies the app name, app version and secret. The OS fields are filled in by the class itself.
 */
package be.evletor.mivb.mobile.model.user;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceModel  {

    @Expose
    @SerializedName("SECRET")
    private final String secret;

    @SerializedName("OS_NAME")
    @Expose
    private final String osName;

    @SerializedName("OS_VERSION")
    @Expose
    private final String osVersion;

    @SerializedName("APP_NAME")
    @Expose
    private final String appName;

    @SerializedName("APP_VERSION")
    @Expose
    private final String appVersion;

    /**
     * The OS name is always the literal "Android". The OS version is read from
     * Build.VERSION.RELEASE when the object is built, so it reflects the running system at that
     * moment.
     */
    public DeviceModel(String appName, String appVersion, String secret) {
        this.secret = secret;
        this.osName = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.appName = appName;
        this.appVersion = appVersion;
    }
}
