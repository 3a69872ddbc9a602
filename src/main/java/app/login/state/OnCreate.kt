/*
 * Login event without data: a single instance, matched by its type.
 */
package app.login.state

import be.evletor.mivb.mobile.login.presentation.LoginEvent

internal data object OnCreate : LoginEvent()
