package be.evletor.mivb.mobile.core.data.repository

import app.account.user.UserResponse
import app.account.user.UserSettings
import be.evletor.mivb.mobile.core.data.model.Gender
import be.evletor.mivb.mobile.core.data.model.Language
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import user.model.Account
import user.model.User

/** The profile of REST id-58 as the app's user; the birth date is read from its leading yyyy-MM-dd. */
fun UserResponse.asDomain(): User = User(
    firstName = firstName,
    lastName = lastName,
    birthDate = birthDate?.takeIf { it.length >= 10 }
        ?.let { runCatching { LocalDate.parse(it.substring(0, 10)) }.getOrNull() },
    email = email,
    gender = Gender.entries.firstOrNull { it.name == title },
    isConfirmed = isConfirmed,
    accounts = accountsResponse.orEmpty().map { Account(it.email, it.contracts.orEmpty()) },
    language = language?.let { Language.fromValue(it.uppercase()) },
)

/** The editable profile sent to REST id-20. */
fun User.toDto(): UserSettings = UserSettings(
    firstName = firstName,
    lastName = lastName,
    birthDate = birthDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
    title = gender?.name,
    language = language?.name,
    mobilePhoneNumber = null,
    email = email,
)
