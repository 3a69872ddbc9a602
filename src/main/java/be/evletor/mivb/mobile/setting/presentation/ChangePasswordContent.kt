/*
 * Draws the change-password form: a current-password field with its error line, a new-password
 * field, three password criteria rows and a Validate button pinned to the bottom. Every shown
 * value comes from uiState and every edit leaves as a PasswordEvent through onEvent, so the fields
 * only change once the owner updates the state. The visibility flags and criteria colours are
 * State objects owned by the caller and read during composition.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.core.designsystem.component.StibPasswordField
import theme.AppTypography
import theme.ErrorColor

/**
 * Holds no state of its own; each constructor argument is read when invoke composes, so
 * recomposition follows changes to the State values passed in.
 */
internal class ChangePasswordContent(
    private val uiState: ChangePasswordState,
    private val onEvent: (PasswordEvent) -> Unit,
    private val context: Context,
    private val passwordVisible: MutableState<Boolean>,
    private val newPasswordVisible: MutableState<Boolean>,
    private val lengthCriteriaColor: State<Color>,
    private val caseCriteriaColor: State<Color>,
    private val digitCriteriaColor: State<Color>,
) {

    /**
     * Only the top inset from paddingValues is used; the other three sides get a fixed 16 dp.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // A Box lets the button align to the bottom independently of the scrolling column above
        // it.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxSize()
        ) {
            // Scrolling keeps the fields reachable when the keyboard reduces the available space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // Each keystroke sends CurrentPasswordChanged, and the visibility flag is handed
                // to PasswordVisibilityToggle as the MutableState itself rather than its current
                // value.
                StibPasswordField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.Set_Settings_ChangePassword_TextField_Password_Label),
                    value = uiState.currentPassword,
                    visible = passwordVisible.value,
                    onValueChange = { onEvent(PasswordEvent.CurrentPasswordChanged(it)) },
                    trailingIcon = { PasswordVisibilityToggle(passwordVisible) },
                )
                // When there is no error, orEmpty keeps this Text in the column with no characters
                // instead of dropping it.
                Text(uiState.currentPasswordError?.resolve(context).orEmpty(), color = ErrorColor)
                Spacer(modifier = Modifier.height(16.dp))
                // Mirrors the field above but uses its own visibility flag, so the two fields show
                // or hide independently.
                StibPasswordField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.Set_Settings_ChangePassword_TextField_NewPassword_Label),
                    value = uiState.newPassword,
                    visible = newPasswordVisible.value,
                    onValueChange = { onEvent(PasswordEvent.NewPasswordChanged(it)) },
                    trailingIcon = { PasswordVisibilityToggle(newPasswordVisible) },
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When isLengthValid flips, the icon fades between its two forms over 500 ms.
                    Crossfade(
                        targetState = uiState.isLengthValid,
                        animationSpec = tween(500),
                    ) { isValid ->
                        CriteriaIcon(isValid)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // The colour is read from the caller's State on each composition, not derived
                    // from isLengthValid here.
                    Text(
                        text = stringResource(R.string.Gen_Password8Character_Criteria),
                        color = lengthCriteriaColor.value,
                        style = AppTypography().textLg,
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Crossfade(
                        targetState = uiState.isCaseValid,
                        animationSpec = tween(500),
                    ) { isValid ->
                        CriteriaIcon(isValid)
                    }
                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.Gen_PasswordCase_Criteria),
                        color = caseCriteriaColor.value,
                        style = AppTypography().textLg,
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // No animationSpec is given, so this row uses Crossfade's default timing
                    // rather than the 500 ms tween of the two rows above.
                    Crossfade(
                        targetState = uiState.isDigitValid,
                    ) { isValid ->
                        CriteriaIcon(isValid)
                    }
                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.Gen_PasswordDigit_Criteria),
                        color = digitCriteriaColor.value,
                        style = AppTypography().textLg,
                    )
                }
            }

            // imePadding lifts the button above the on-screen keyboard, and it is enabled only
            // while uiState.isButtonEnabled is true.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .imePadding(),
                text = stringResource(R.string.Gen_Validate),
                enabled = uiState.isButtonEnabled,
                onClick = {
                    // Dismissed is the view model's submit event.
                    onEvent(Dismissed)
                },
            )
        }
    }
}
