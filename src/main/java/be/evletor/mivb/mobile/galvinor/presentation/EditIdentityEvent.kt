/*
 * Edits to the first or last name, or a request to clear both error messages, sent to
 * EditIdentityViewModel.
 */
package be.evletor.mivb.mobile.galvinor.presentation

sealed class EditIdentityEvent {
    data class FirstNameChanged(val firstName: String) : EditIdentityEvent()
    data class LastNameChanged(val lastName: String) : EditIdentityEvent()

    data object ClearErrors : EditIdentityEvent()
}
