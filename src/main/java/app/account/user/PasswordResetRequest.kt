package app.account.user

import com.google.gson.annotations.SerializedName

/** Asks for a password-reset mail (REST id-19), in the app's language. */
data class PasswordResetRequest(
    @SerializedName("EMAIL") val email: String,
    @SerializedName("LANGUAGE") val language: String,
)
