package app.account.user

import com.google.gson.annotations.SerializedName

/** The editable profile sent to REST id-20 (same keys as UserResponse). */
data class UserSettings(
    @SerializedName("FIRST_NAME") val firstName: String?,
    @SerializedName("LAST_NAME") val lastName: String?,
    @SerializedName("BIRTH_DATE") val birthDate: String?,
    @SerializedName("TITLE") val title: String?,
    @SerializedName("LANGUAGE") val language: String?,
    @SerializedName("PHONE_NUMBER") val mobilePhoneNumber: String?,
    @SerializedName("EMAIL") val email: String?,
)
