package signup

import com.google.gson.annotations.SerializedName
import dto.UserDto

/**
 * Body of the account creation (REST id-58 POST): the new user's profile, the chosen password and
 * the kind of account ("STIB_MIVB" for an e-mail account).
 */
data class SignupRequest(
    @SerializedName("USER") val user: UserDto,
    @SerializedName("USER_PWD") val password: String?,
    @SerializedName("AUTH_TYPE") val ticket: String,
)
