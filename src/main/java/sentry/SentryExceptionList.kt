package sentry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sentry Exception List
 * class to hold a collection of exceptions
 */
internal class SentryExceptionList(
    @Expose @SerializedName("values") private var values: Array<SentryException> = emptyArray()
)
