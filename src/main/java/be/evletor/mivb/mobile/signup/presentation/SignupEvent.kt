/*
 * Inputs that the signup screen sends to SignupViewModel.onEvent: field edits, page changes and
 * moves between steps.
 */
package be.evletor.mivb.mobile.signup.presentation

abstract class SignupEvent {
    data class FirstNameChanged(val firstName: String): SignupEvent()
    data class LastNameChanged(val lastName: String): SignupEvent()

    /**
     * The view model replaces a value that converts to no date with the date thirteen years before
     * today.
     */
    data class BirthDateChanged(val birthDate: Long?): SignupEvent()

    data class EmailChanged(val email: String): SignupEvent()
    data class PasswordChanged(val password: String): SignupEvent()

    data class Move(val direction: SignupDirection) : SignupEvent()

    /**
     * Pages 0 to 3 map to the signup steps, and any other index is treated as the password step.
     */
    data class PageChanged(val page: Int): SignupEvent()
}
