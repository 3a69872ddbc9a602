package signup.ui

import app.screens.w0_2

import be.evletor.mivb.mobile.signup.presentation.SignupDirection
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import signup.SignupState

// Keyboard action of the last field of a step: moves on when allowed, else moves the focus.
class KeyboardActionLambda(
    val state: SignupState,
    val onEvent: (SignupEvent) -> Unit,
    val focusManager: androidx.compose.ui.focus.c_2,
    val arity: Int,
) : (w0_2) -> Unit {
    /**
     * p1 is ignored. Both index branches act the same: EmailErrorStep builds index 0 and NameStep
     * builds index 1.
     */
    override fun invoke(p1: w0_2) {
        when (arity) {
            0 -> {
                // state was captured at construction, so this reads isButtonEnabled as of then.
                // The steps rebuild the action whenever state changes.
                if (state.isButtonEnabled) {
                    onEvent(
                        SignupEvent.Move(SignupDirection.FORWARD)
                    )
                } else {
                    // When moving on is not allowed, only the focus is moved and no event is sent.
                    androidx.compose.ui.focus.c_2.a(focusManager)
                }
            }

            else -> {
                if (state.isButtonEnabled) {
                    onEvent(
                        SignupEvent.Move(SignupDirection.FORWARD)
                    )
                } else {
                    androidx.compose.ui.focus.c_2.a(focusManager)
                }
            }
        }
    }
}
