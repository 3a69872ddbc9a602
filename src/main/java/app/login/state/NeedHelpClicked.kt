/*
 * Stateless login event; every use refers to the one shared instance.
 */
package app.login.state

import be.evletor.mivb.mobile.login.presentation.LoginEvent

internal data object NeedHelpClicked : LoginEvent()
