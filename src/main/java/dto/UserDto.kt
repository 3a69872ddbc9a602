package dto

import com.google.gson.annotations.SerializedName

/**
 * Profile part of a sign-up request; birthDate is an ISO date (yyyy-MM-dd), language the app
 * language code.
 */
data class UserDto(
    @SerializedName("FIRST_NAME") val firstName: String,
    @SerializedName("LAST_NAME") val lastName: String,
    @SerializedName("EMAIL") val email: String,
    @SerializedName("BIRTH_DATE") val birthDate: String,
    @SerializedName("LANGUAGE") val language: String?,
)
