package sentry

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import prefs.PrefsConfig

/**
 * Sentry Context
 * class to customize a context and providing tags information mostly related to the user's device or operate system.
 */
internal class SentryContext(
    @Expose @SerializedName("environment") private var environment: String = PrefsConfig["SHARED_PREFERENCES_ENVIRONMENT"].orEmpty(),
    @Expose @SerializedName("os.name") private var osName: String = "Android",
    @Expose @SerializedName("os") private var os: String = "Android API ${Build.VERSION.SDK_INT}",
    @Expose @SerializedName("device.family") private var deviceFamily: String = Build.MODEL,
    @Expose @SerializedName("device") private var device: String = "${Build.DEVICE}, ${Build.MANUFACTURER}",
)
