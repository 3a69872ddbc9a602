package dto

/**
 * Profile part of a sign-up request; birthDate is an ISO date (yyyy-MM-dd), language the app
 * language code.
 */
data class UserDto(
    val firstName: String,
    val lastName: String,
    val email: String,
    val birthDate: String,
    val language: String?,
)
