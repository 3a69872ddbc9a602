package api.settings

import com.google.gson.annotations.SerializedName

/** Password change (REST id-21): the current password and the new one. */
data class PasswordUpdateRequest(
    @SerializedName("OLD_PASSWORD") val oldPassword: String,
    @SerializedName("NEW_PASSWORD") val newPassword: String,
)
