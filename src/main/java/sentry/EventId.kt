package sentry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import textutils.StringReplaceUtils

/**
 * Each instance draws a fresh id of 32 hex characters.
 */
internal class EventId(
    /**
     * Event id: a random UUID without dashes
     */
    @Expose @SerializedName("uuid") val uuid: String = StringReplaceUtils.replace(UUID.randomUUID().toString(), "-", "")
)
