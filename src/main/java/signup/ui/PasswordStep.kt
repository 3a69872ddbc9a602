/*
 * Renders the password step of sign-up: a title, a password field with a show/hide toggle, and
 * three criteria rows. Each row's check or cross icon and text colour follow the state's length,
 * case and digit flags. Typing is not stored here: each change is sent upward as a PasswordChanged
 * event, and the field shows whatever password the state holds. Only the visibility toggle lives
 * locally.
 */
package signup.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.ui.platform.LocalFocusManager
import be.evletor.mivb.mobile.core.designsystem.component.StibPasswordField
import be.evletor.mivb.mobile.signup.presentation.SignupEvent
import signup.SignupState
import app.theme.AppColors as Colors
import app.theme.Typography

@Composable
fun PasswordStepContent(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit
) {
    // Inside this block, bare names such as password and isPasswordLengthValid resolve to the
    // SignupState properties.
    with(state) {
        // Visibility is kept in remembered local state rather than in SignupState, so it starts
        // hidden each time this composable enters composition and is lost when it leaves.
        var passwordVisible by remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // The three flags are read once into locals so the colour animation, the crossfade and the
        // text all use the same value within one recomposition.
        val isPasswordLengthValid = isPasswordLengthValid
        val isPasswordCaseValid = isPasswordCaseValid
        val isPasswordDigitValid = isPasswordDigitValid
        // Each colour animates between brand primary when its criterion is met and secondary text
        // colour when it is not, using the default animation spec. The delegated value changes
        // over several frames after the flag flips.
        val lengthColor by animateColorAsState(if (isPasswordLengthValid) Colors.brandPrimary else Colors.textSecondary)
        val caseColor by animateColorAsState(if (isPasswordCaseValid) Colors.brandPrimary else Colors.textSecondary)
        val digitColor by animateColorAsState(if (isPasswordDigitValid) Colors.brandPrimary else Colors.textSecondary)

            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Text(
                    text = stringResource(R.string.Cre_Email_StepPassword_StepTitle),
                    color = Colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = Typography().displaySm
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The field is controlled: it displays state.password, or an empty string when
                // that is null, so a typed character only appears after the PasswordChanged event
                // yields a new state.
                StibPasswordField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.Gen_Password_Label),
                    value = password ?: "",
                    visible = passwordVisible,
                    onValueChange = { newValue ->
                        onEvent(SignupEvent.PasswordChanged(newValue))
                    },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The icon shows the action the button will take: VisibilityOff while
                            // the password is shown, Visibility while it is hidden.
                            Icon(if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    // Done submits the sign-up when the password meets every criterion.
                    keyboardActions = KeyboardActions(onDone = KeyboardActionLambda(state, onEvent, focusManager, 0))
                )
                // Hint text introducing the three criteria rows below.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.Gen_PasswordMustContain_Hint),
                    color = Colors.textPrimary,
                    fontWeight = FontWeight.Normal,
                    style = Typography().textSm
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When the length flag flips, the check and cross icons fade into each other
                    // over 500 ms.
                    Crossfade(targetState = isPasswordLengthValid, animationSpec = tween(500), label = "") { valid ->
                        Icon(imageVector = if (valid) Icons.Default.Check else Icons.Default.Close, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.Gen_Password8Character_Criteria),
                        color = lengthColor,
                        style = Typography().textSm,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Same crossfade for the case criterion, also 500 ms but without a label.
                    Crossfade(targetState = isPasswordCaseValid, animationSpec = tween(500)) { valid ->
                        Icon(imageVector = if (valid) Icons.Default.Check else Icons.Default.Close, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.Gen_PasswordCase_Criteria),
                        color = caseColor,
                        style = Typography().textSm,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The digit row's crossfade uses the default animation spec instead of the 500
                    // ms tween of the rows above.
                    Crossfade(targetState = isPasswordDigitValid) { valid ->
                        Icon(imageVector = if (valid) Icons.Default.Check else Icons.Default.Close, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.Gen_PasswordDigit_Criteria),
                        color = digitColor,
                        style = Typography().textSm,
                    )
                }
            }
        }
}
