/*
 * Nullable access and refresh token pair.
 */
package app.core.common

data class AuthToken(
    val token: String?,
    val refreshToken: String?
)
