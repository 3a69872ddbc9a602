/*
 * Wraps one pager page of the sign-up flow in the step layout, passing null first and the state's
 * button flag second. The ToggleAction built from onEvent and passwordVisible is remembered, so it
 * is rebuilt only when onEvent changes.
 */
package signup.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import com.google.android.gms.internal.mlkit_vision_barcode.SignupStepLayout
import signup.SignupState
import app.ui.content.ToggleAction

@Composable
fun PagerScope.PasswordPageContent(
    page: Int,
    state: SignupState,
    onEvent: (LoginSignupEvent) -> Unit,
    passwordVisible: MutableState<Boolean>,
) {
            // Step layout with its button enabled by the state
            SignupStepLayout(
                null,
                state.isButtonEnabled,
                remember(onEvent) { ToggleAction(onEvent, passwordVisible) },
            ) {
                SignupPage(page, state, onEvent)
            }
}
