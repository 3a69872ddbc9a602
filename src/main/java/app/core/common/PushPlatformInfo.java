/*
 * Gson payload that carries a push id together with the platform name and version, serialized
 * under the keys PUSH_ID, PLATFORM_NAME and PLATFORM_VERSION. @Expose keeps these fields when Gson
 * is set to exclude unannotated ones.
 */
package app.core.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushPlatformInfo {

    @Expose
    @SerializedName("PUSH_ID")
    private final String pushID;
    @Expose
    @SerializedName("PLATFORM_NAME")
    private final String platformName;
    @Expose
    @SerializedName("PLATFORM_VERSION")
    private final String platformVersion;

    public PushPlatformInfo(String pushID, String platformName, String platformVersion) {
        this.pushID = pushID;
        this.platformName = platformName;
        this.platformVersion = platformVersion;
    }
}
