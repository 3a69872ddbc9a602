/*
 * Renders the email login form as a one-way loop: every displayed value is read from the
 * LoginState passed in, and every edit is sent out as a LoginEvent through onNext, so the fields
 * change only when the caller builds this again with a newer state. The email field's Next key
 * moves focus onward through KeyboardActionHandler, and the password field's Done key ends the
 * form by handing the state to onSubmit. Password visibility lives in a MutableState that the
 * caller owns and that the trailing icon flips.
 */
package login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.StibPasswordField
import be.evletor.mivb.mobile.core.designsystem.component.StibTextField
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.core.designsystem.component.button
import app.login.state.EmailUnfocused
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import app.login.state.LoginState

/**
 * Holds no state of its own, and state and callbacks are fixed at construction, so the fields show
 * new text only when a fresh instance is built with a newer LoginState. passwordVisible is read
 * during composition, so writing it makes that composition run again.
 */
class LoginFormContent(
    private val state: LoginState,
    private val focusManager: FocusManager,
    private val onNext: (LoginEvent) -> Unit,
    private val onSubmit: (LoginState) -> Unit,
    private val navController: NavController,
    private val passwordVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Title
            Text(
                text = stringResource(R.string.Gen_LogIn),
                color = Colors.titleText,
                fontWeight = FontWeight.SemiBold,
                style = Typography().textLg,
            )

            Spacer(modifier = Modifier.height(16.dp))

            val email: String = state.email.orEmpty()
            // A null error becomes an empty string, as do a null email or password on the lines
            // around it; for example, emailError null gives errorText "".
            val emailError: String = state.emailError?.resolveComposable().orEmpty()
            val password: String = state.password.orEmpty()

            // The field only shows state.email. Typing is sent as events and losing focus sends
            // EmailUnfocused, which validates the address. The text changes only when a new state
            // arrives.
            StibTextField(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .onFocusChanged { if (!it.isFocused) onNext(EmailUnfocused) },
                value = email,
                label = stringResource(R.string.Cre_Email_StepEmail_Error_TextField_Email_Label),
                onValueChange = { onNext(LoginEvent.EmailChanged(it)) },
                errorText = emailError,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                keyboardActions = KeyboardActions(onNext = KeyboardActionHandler(focusManager, 0)),
            )

            // Unlike the email field, it sends no event on losing focus, so only typing reaches
            // onNext. On Done, focus is cleared first and then onSubmit gets the LoginState this
            // object was built with, which may lag behind the last keystroke if no newer state has
            // arrived yet.
            StibPasswordField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.Gen_Password_Label),
                value = password,
                visible = passwordVisible.value,
                onValueChange = { onNext(LoginEvent.PasswordChanged(it)) },
                trailingIcon = {
                    // toggles the password visibility
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The icon shows what the button will do: VisibilityOff while the password
                        // is visible, Visibility while it is hidden.
                        Icon(
                            imageVector =
                                if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = null,
                        )
                    }
                },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            onSubmit(state)
                        },
                    ),
            )

            // Navigates by a navigation action resource id, so the current destination of
            // navController must declare that action; none of the form's state is passed along.
            button(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.Gen_ForgetPassword),
                type = ButtonType.UNDERLINED,
                onClick = { navController.navigate(R.id.action_loginFragment_to_forgotPasswordFragment) },
            )

            // Has no height of its own: navigationBarsPadding gives it the navigation bar's
            // height, keeping the forgot-password button clear of that bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
