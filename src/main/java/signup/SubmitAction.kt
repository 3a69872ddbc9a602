/*
 * Singleton sign-up event for a submit request, printed as "Submit".
 */
package signup

import be.evletor.mivb.mobile.signup.presentation.SignupEvent

internal data object SubmitAction : SignupEvent() {
    override fun toString() = "Submit"
}
