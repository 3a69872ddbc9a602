/*
 * Wraps a UserViewModel as a function value that forwards each login or signup event to its
 * onEvent.
 */
package be.evletor.mivb.mobile.login.ui

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

internal class LoginOptionsRootOnUserEvent(
    private val receiver: UserViewModel,
) : (LoginSignupEvent) -> Unit {
    override fun invoke(event: LoginSignupEvent) {
        receiver.onEvent(event)
    }
}
