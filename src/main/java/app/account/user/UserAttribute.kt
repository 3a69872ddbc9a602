package app.account.user

import com.google.gson.annotations.SerializedName

/** One user attribute of REST id-10: its id, its definition and the user's value. */
data class UserAttribute(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("PARAMETER") val definition: AttributeDefinition? = null,
    @SerializedName("VALUE") val value: String? = null,
)

data class AttributeDefinition(
    @SerializedName("ID") val name: String? = null,
    @SerializedName("DEFAULT_VALUE") val defaultValue: String? = null,
    @SerializedName("TYPE") val type: String? = null,
)
