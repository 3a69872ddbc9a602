package auth

/**
 * What the e-mail login sends (REST id-16): the address (or phone number) and the password.
 */
data class LoginCredentials(val emailOrPhone: String, val password: String)
