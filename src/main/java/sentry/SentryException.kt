package sentry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sentry Exception
 * class to customize an exception and providing information to sentry, such as type of exception, stack trace, etc.
 */
internal class SentryException(
    @Expose @SerializedName("type") private var type: String = "ValueError",
    @Expose @SerializedName("value") private var exceptionValue: String = "",
    @Expose @SerializedName("module") private var module: String = "SDK"
)
