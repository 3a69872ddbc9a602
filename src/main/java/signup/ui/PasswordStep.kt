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
import be.evletor.mivb.mobile.core.designsystem.component.plainTextField
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import signup.SignupState
import app.theme.Colors
import app.theme.Typography
import app.ui.content.SettingsContent

/**
 * Third signup step: a password field and three live criteria rows. The validity flags come from
 * the state; only the show/hide toggle is held here.
 */
@Composable
fun PasswordStepContent(
    state: SignupState,
    onEvent: (LoginSignupEvent) -> Unit
) {
    with(state) {
        // This is local UI state, so the password goes back to hidden whenever this content leaves
        // composition.
        var passwordVisible by remember { mutableStateOf(false) }
        // Each flag is read once so that a row's colour animation and its icon crossfade follow
        // the same value.
        val isPasswordLengthValid = isPasswordLengthValid
        val isPasswordCaseValid = isPasswordCaseValid
        val isPasswordDigitValid = isPasswordDigitValid
        // When a flag flips, the text colour fades between met and unmet instead of switching at
        // once.
        val lengthColor by animateColorAsState(if (isPasswordLengthValid) Colors.criterionMet else Colors.criterionUnmet)
        val caseColor by animateColorAsState(if (isPasswordCaseValid) Colors.criterionMet else Colors.criterionUnmet)
        val digitColor by animateColorAsState(if (isPasswordDigitValid) Colors.criterionMet else Colors.criterionUnmet)

            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Text(
                    text = stringResource(R.string.Cre_Email_StepPassword_StepTitle),
                    color = Colors.primaryText,
                    fontWeight = FontWeight.Bold,
                    style = Typography().displaySm
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The field shows state.password, so typed text appears only after onEvent has
                // updated the state, and a null password shows as empty. The Done key sends the
                // state captured at this composition.
                plainTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.Gen_Password_Label),
                    value = password ?: "",
                    isPasswordVisible = passwordVisible,
                    onValueChange = { newValue ->
                        onEvent(LoginSignupEvent.SignupPasswordFilled(newValue))
                    },
                    trailingIcon = { SettingsContent(passwordVisible) { passwordVisible = !passwordVisible } },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onEvent(LoginSignupEvent.SignupPasswordDone(state)) })
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.Gen_PasswordMustContain_Hint),
                    color = Colors.primaryText,
                    fontWeight = FontWeight.Normal,
                    style = Typography().textSm
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each row has a status icon, a 12 dp gap, and the criterion text in its animated
                // colour.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icons swap with a 500 ms crossfade. They have no content description, so
                    // the text beside them is what accessibility reads.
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
