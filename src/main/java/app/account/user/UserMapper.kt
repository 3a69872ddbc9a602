/*
 * Turns a deserialized UserResponse into the domain User. It parses the birth date from either a
 * date or a date-time string, and it takes the email and confirmation flag from the first linked
 * account when one exists, else from the response itself. It also maps the title and language code
 * to enums and copies every account with its contracts.
 */
package app.account.user

import app.util.datetime.isoDateFormat
import app.util.datetime.isoDateTimeFormat
import be.evletor.mivb.mobile.core.data.model.Gender
import be.evletor.mivb.mobile.core.data.model.Language
import user.model.Account
import user.model.User
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.regex.Pattern

object UserMapper {
    @JvmStatic
    fun toUser(userResponse: UserResponse): User {
        // The whole string must match a year-month-day shape with month 1 to 12, as in
        // "1990-5-03"; any other non-empty value is parsed as a date-time and cut to its date.
        val date = "[0-9]+-(0?[1-9]|[1][0-2])-[0-9]+"
        val pattern = Pattern.compile(date)
        val matcher = pattern.matcher(userResponse.birthDate.orEmpty())
        // The birth date arrives either as a plain date or as a date-time
        val birthDate = if (userResponse.birthDate.isNullOrEmpty()) {
            null
        } else if (matcher.matches()) {
            userResponse.birthDate?.let { LocalDate.parse(it, isoDateFormat) }
        } else {
            userResponse.birthDate?.let { LocalDateTime.parse(it, isoDateTimeFormat) }?.toLocalDate()
        }
        val accounts = userResponse.accountsResponse
        val account = accounts?.firstOrNull()
        val email = account?.email ?: userResponse.email
        val gender = Gender.valueOf(userResponse.title)
        val isConfirmed = account?.isConfirmed ?: userResponse.isConfirmed

        val listOfAccount = accounts?.map {
            Account(it.email, it.contracts ?: emptyList())
        } ?: emptyList()
        // Any other code, including null or empty, falls back to EN.
        val appLanguage = when (userResponse.language) {
            "FR" -> Language.FR
            "NL" -> Language.NL
            else -> Language.EN
        }
        return User(userResponse.firstName, userResponse.lastName, birthDate, email, gender, isConfirmed,
            listOfAccount, appLanguage
        )
    }
}
