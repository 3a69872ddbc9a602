/*
 * Function object that hands each login or signup event unchanged to the given UserViewModel's
 * onEvent.
 */
package be.evletor.mivb.mobile.onboarding.ui

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

class LoginSignupEventHandler(private val receiver: UserViewModel) : (LoginSignupEvent) -> Unit {
    override fun invoke(event: LoginSignupEvent) {
        receiver.onEvent(event)
    }
}
