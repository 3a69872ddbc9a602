/*
 * Forgot-password event with no payload; its data-object toString returns its own name.
 */
package app.login.state

import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent

internal data object Submit : ForgotPasswordEvent()
