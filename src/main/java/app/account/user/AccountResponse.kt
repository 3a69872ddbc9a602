package app.account.user

import com.google.gson.annotations.SerializedName

/** A customer account of the user (UserResponse.customerAccounts): its mail and ticket contracts. */
data class AccountResponse(
    @SerializedName("email") val email: String? = null,
    @SerializedName("contracts") val contracts: List<String>? = null,
    @SerializedName("isConfirmed") val isConfirmed: Boolean? = null,
)
