/*
 * Carries the app's name, version and a caller-supplied secret, plus the fixed OS name Android and
 * the running OS release, as a Gson body keyed by the upper-case annotation names. All fields are
 * set once in the constructor and marked @Expose, so Gson keeps them even when it serializes only
 * exposed fields.
 */
package app.core.common;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AppInfo {

	@Expose
	@SerializedName("APP_NAME")
	private final String appName;

	@Expose
	@SerializedName("APP_VERSION")
	private final String appVersion;

	@Expose
	@SerializedName("OS_NAME")
	private final String osName;

	@Expose
	@SerializedName("OS_VERSION")
	private final String osVersion;

	@Expose
	@SerializedName("SECRET")
	private final String secret;

	public AppInfo(String appName, String appVersion, String secret) {
		this.secret = secret;
		this.osName = "Android";
		// This sends Build.VERSION.RELEASE, the user-visible Android version.
		this.osVersion = Build.VERSION.RELEASE;
		this.appName = appName;
		this.appVersion = appVersion;
	}
}
