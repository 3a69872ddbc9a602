package signup.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

import be.evletor.mivb.mobile.signup.presentation.SignupDirection
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import signup.SignupState

// Keyboard action of the last field of a step: moves on when allowed, else moves the focus.
class KeyboardActionLambda(
    val state: SignupState,
    val onEvent: (SignupEvent) -> Unit,
    val focusManager: FocusManager,
    val kind: Int,
) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is ignored. Both index branches act the same: EmailErrorStep builds index 0 and NameStep
     * builds index 1.
     */
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> {
                // state was captured at construction, so this reads isButtonEnabled as of then.
                // The steps rebuild the action whenever state changes.
                if (state.isButtonEnabled) {
                    onEvent(
                        SignupEvent.Move(SignupDirection.FORWARD)
                    )
                } else {
                    // When moving on is not allowed, only the focus is moved and no event is sent.
                    focusManager.clearFocus()
                }
            }

            else -> {
                if (state.isButtonEnabled) {
                    onEvent(
                        SignupEvent.Move(SignupDirection.FORWARD)
                    )
                } else {
                    focusManager.clearFocus()
                }
            }
        }
    }
}
