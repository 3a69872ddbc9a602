/*
 * Adapts a UserViewModel to a plain function type, so calling it with a LoginSignupEvent forwards
 * that event to onEvent.
 */
package be.evletor.mivb.mobile.setting.presentation

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

internal class LoginSignupEventHandler(private val receiver: UserViewModel) : (LoginSignupEvent) -> Unit {
    override fun invoke(event: LoginSignupEvent) {
        receiver.onEvent(event)
    }
}
