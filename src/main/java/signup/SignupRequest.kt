package signup

import dto.UserDto

/**
 * Body of the account creation (REST id-58 POST): the new user's profile, the chosen password and
 * the kind of account ("STIB_MIVB" for an e-mail account).
 */
data class SignupRequest(
    val user: UserDto,
    val password: String?,
    val ticket: String,
)
