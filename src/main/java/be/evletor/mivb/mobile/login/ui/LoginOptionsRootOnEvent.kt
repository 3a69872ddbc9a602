/*
 * Wraps a LoginOptionsViewModel as a plain function value, so UI code can pass events on to its
 * onEvent without holding the model.
 */
package be.evletor.mivb.mobile.login.ui

import be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel
import be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel.LoginOptionsEvent

internal class LoginOptionsRootOnEvent(
    private val receiver: LoginOptionsViewModel,
) : (LoginOptionsEvent) -> Unit {
    override fun invoke(event: LoginOptionsEvent) {
        receiver.onEvent(event)
    }
}
