package app.account.user

import com.google.gson.annotations.SerializedName

/** Answer of the token endpoints (REST id-16, id-17, id-22, id-23). A device token has no refresh token. */
data class TokenResponse(
    @SerializedName("TOKEN") val accessToken: String? = null,
    @SerializedName("REFRESH_TOKEN") val refreshToken: String? = null,
)
