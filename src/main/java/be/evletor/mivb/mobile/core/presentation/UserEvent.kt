package be.evletor.mivb.mobile.core.presentation

import androidx.activity.result.ActivityResultRegistryOwner
import java.time.LocalDate

/**
 * What the screens send UserViewModel.onEvent besides the login / sign-up events of
 * LoginSignupEvent (so `userViewModel::onEvent` serves as an `(UserEvent) -> Unit`).
 */
abstract class UserEvent : LoginSignupEvent() {
    object Logout : UserEvent()

    /** The user leaves the login screen to go on without an account. */
    object ResumeWithoutAccount : UserEvent()

    object OnDeclineLocationPermissionEvent : UserEvent()

    /** The Facebook login button: the SDK login runs on [owner]'s activity-result registry. */
    data class FacebookLoginRequested(val owner: ActivityResultRegistryOwner) : UserEvent()

    /** The traveller's identity confirmed on a ticket: saved on the profile. */
    data class UpdateIdentity(val firstName: String, val lastName: String, val birthDate: LocalDate?) : UserEvent()
}
