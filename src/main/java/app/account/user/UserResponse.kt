/*
 * Gson model of the user payload. Most fields accept an upper-case key or a camel-case alternate,
 * and absent keys keep the constructor defaults.
 */
package app.account.user

import com.google.gson.annotations.SerializedName

/**
 * title has no alternate key and is non-null; UserMapper passes it straight to Gender.valueOf, so
 * its value must name a Gender.
 */
data class UserResponse(
    @SerializedName(value = "FIRST_NAME", alternate = ["firstName"]) val firstName: String? = "",
    @SerializedName(value = "LAST_NAME", alternate = ["lastName"]) val lastName: String? = "",
    @SerializedName(value = "BIRTH_DATE", alternate = ["birthDate"]) val birthDate: String? = "",
    @SerializedName("TITLE") val title: String = "MR",
    @SerializedName(value = "LANGUAGE", alternate = ["language"]) var language: String? = "",
    @SerializedName(value = "PHONE_NUMBER", alternate = ["mobilePhoneNumber"]) val mobilePhoneNumber: String? = "",
    @SerializedName("ISCONFIRMED") val isConfirmed: Boolean = false,
    @SerializedName("customerAccounts") val accountsResponse: List<AccountResponse>? = listOf(),
    @SerializedName("EMAIL") val email: String? = "")
