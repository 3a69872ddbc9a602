package app.account.user

import com.google.gson.annotations.SerializedName

/** A preference value sent to REST id-10. */
data class PreferenceEntry(
    @SerializedName("ID") val id: String,
    @SerializedName("VALUE") val value: String?,
)
