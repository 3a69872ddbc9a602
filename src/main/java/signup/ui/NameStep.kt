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
import androidx.compose.ui.focus.FocusDirection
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

/** Sign-up step 1: the first and last name, each with its error under the field. */
@Composable
fun NameStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Column holding the step title and the first and last name fields
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.Cre_Email_StepName_Error_StepTitle),
            color = Colors.titleText,
            fontWeight = FontWeight.SemiBold,
            style = Typography().title,
        )
        // The same spacing serves both spacers, keeping the gaps equal.
        Spacer(modifier = Modifier.height(16.dp))

        // First name field: Next moves the focus to the last name.
        supportedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.firstName,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_FirstName_Label),
            onValueChange = remember(onEvent) { { onEvent(SignupEvent.FirstNameChanged(it)) } },
            supportingText = state.firstNameError?.resolveComposable() ?: "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Last name field: Done moves the step on when allowed. The action is rebuilt with the
        // state, so it never reads isButtonEnabled from an old one.
        val doneAction = remember(state, onEvent, focusManager) { KeyboardActionLambda(state, onEvent, focusManager, 1) }
        supportedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.lastName,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_Name_Label),
            onValueChange = remember(onEvent) { { onEvent(SignupEvent.LastNameChanged(it)) } },
            supportingText = state.lastNameError?.resolveComposable() ?: "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = doneAction),
        )
    }
}
