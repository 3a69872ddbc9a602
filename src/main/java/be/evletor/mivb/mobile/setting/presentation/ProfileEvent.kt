package be.evletor.mivb.mobile.setting.presentation

sealed class ProfileEvent {
    data class FirstNameChanged(val firstName: String) : ProfileEvent()
    data class LastNameChanged(val lastName: String) : ProfileEvent()
    data class PasswordChanged(val password: String) : ProfileEvent()
    data class EmailChanged(val email: String) : ProfileEvent()
    /**
     * Only birthDate may be null. The string fields are never null but may be empty.
     */
    data class BirthDateChanged(val birthDate: Long?) : ProfileEvent()
    /** Validate was pressed on the form as [state] shows it; the password prompt follows. */
    data class ValidateClicked(val state: MyProfileState) : ProfileEvent()
}
