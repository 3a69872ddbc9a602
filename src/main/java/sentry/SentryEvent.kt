package sentry

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import prefs.PrefsConfig

/**
 * Sentry Event
 * class to customize an event and providing information to sentry, such as exception, release version, operate system, etc.
 */
internal class SentryEvent(
    @Expose @SerializedName("message") private var exceptionMessage: String = "",
    @Expose @SerializedName("level") private var level: String = "error",
    @Expose @SerializedName("exception") private var exception: SentryExceptionList = SentryExceptionList(),
    @Expose @SerializedName("release") private var release: String = "${PrefsConfig["SHARED_PREFERENCES_LIBRARY_NAME"].orEmpty()}_${PrefsConfig["SHARED_PREFERENCES_LIBRARY_VERSION_NAME"].orEmpty()}",
    @Expose @SerializedName("environment") private var environment: String = PrefsConfig["SHARED_PREFERENCES_ENVIRONMENT"].orEmpty(),
    @Expose @SerializedName("os.name") private var os: String = "Android API ${Build.VERSION.SDK_INT}",
    @Expose @SerializedName("tags") private var tags: SentryContext = SentryContext()
)
