/*
 * Login event with no payload; as a data object it prints as its own name.
 */
package app.login.state

import be.evletor.mivb.mobile.login.presentation.LoginEvent

internal data object EmailUnfocused : LoginEvent()
