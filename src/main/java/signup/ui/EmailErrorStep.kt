package signup.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.supportedTextField
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import signup.SignupState

import app.theme.AppColors as Colors
import app.theme.Typography

/** Sign-up step 2: the e-mail address, with its error under the field. */
@Composable
fun EmailErrorStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
) {
    // focusManager is read only for the keyboard action below.
    val focusManager = LocalFocusManager.current
    // Column holding the step title, a spacer and the email field
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.Cre_Email_StepEmail_Error_StepTitle),
            color = Colors.titleText,
            fontWeight = FontWeight.SemiBold,
            style = Typography().title,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The action captures state, onEvent and focusManager, so a change in any of them rebuilds
        // it. Otherwise isButtonEnabled would be read from an old state.
        val doneAction = remember(state, onEvent, focusManager) { KeyboardActionLambda(state, onEvent, focusManager, 0) }
        supportedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.email ?: "",
            label = stringResource(R.string.Cre_Email_StepEmail_Error_TextField_Email_Label),
            onValueChange = remember(onEvent) { { onEvent(SignupEvent.EmailChanged(it)) } },
            // A null emailError gives an empty supporting text.
            supportingText = state.emailError?.resolveComposable() ?: "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = doneAction),
        )
    }
}
