package login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.login.state.ForgotPasswordState
import app.login.state.Submit
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.MivbLoader
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.core.designsystem.component.supportedTextField
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent

/**
 * Scaffold content of the forgot-password screen: a background box holding a scrolling column
 * with title and e-mail field, the send button at the bottom and the loader while a request runs.
 */
class ForgotPasswordScreen(
    val state: ForgotPasswordState,
    val onAction: (ForgotPasswordEvent) -> Unit,
    val focusManager: FocusManager,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top inset of the scaffold is applied; the other three offsets stay 0.
        Box(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
                .paint(painterResource(R.drawable.login_bg), alignment = Alignment.BottomCenter),
        ) {
            // Column padding and the spacer below the title both use 16. The button uses 8.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
            ) {
                Text(
                    text = stringResource(R.string.Gen_ForgetPassword),
                    color = Colors.titleText,
                    fontWeight = FontWeight.Bold,
                    style = Typography().title,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A null email is shown as an empty field, and no error gives an empty message.
                supportedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.email ?: "",
                    label = stringResource(R.string.Cre_Email_StepEmail_Error_TextField_Email_Label),
                    onValueChange = { onAction(ForgotPasswordEvent.EmailChanged(it)) },
                    supportingText = state.emailError?.resolveComposable() ?: "",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        // Done leaves the field and sends the request, like the send button.
                        focusManager.clearFocus()
                        onAction(Submit)
                    }),
                )
                // The weight 1.0 spacer fills the remaining column height below the e-mail field.
                Spacer(modifier = Modifier.weight(1f))
            }
            // Whether the button is enabled comes only from state.isButtonEnabled.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .imePadding()
                    .align(Alignment.BottomCenter),
                text = stringResource(R.string.Gen_Send),
                enabled = state.isButtonEnabled,
                onClick = { onAction(Submit) },
            )
            // The loader is drawn only while a request runs.
            if (state.isLoading) {
                MivbLoader()
            }
        }
    }
}
