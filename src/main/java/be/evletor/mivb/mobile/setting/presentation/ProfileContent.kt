/*
 * Draws the profile edit form as one scrolling column and sends every edit upward instead of
 * holding form state itself. Text, date and button callbacks turn user input into ProfileEvent
 * values sent through onFieldChange, while the resend-mail button goes through onValidate instead.
 * What appears follows uiState: confirmation status chooses between a resend block and a plain
 * description, and isPasswordChangeDisabled removes the change-password row. The caller-owned
 * submitState links the Validate button to ChangePasswordDialog: clicking sets it true, and
 * dismissing the dialog sets it false.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.outlinedDatePicker
import be.evletor.mivb.mobile.core.designsystem.component.supportedTextField
import be.evletor.mivb.mobile.core.designsystem.component.AppButton
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import app.account.SendEmailConfirmationClicked
import app.util.datetime.formatDate
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import theme.AppColors
import theme.AppTypography

@Composable
fun ProfileContent(
    paddingValues: PaddingValues,
    submitState: MutableState<Boolean>,
    uiState: MyProfileState,
    onFieldChange: (ProfileEvent) -> Unit,
    onValidate: (LoginSignupEvent) -> Unit,
    context: Context,
    navController: NavController
) {
    // These values are read fresh from uiState on each recomposition, so the fields show only what
    // the caller's state holds; typing has no visible effect unless onFieldChange leads to a new
    // uiState.
    val firstName = uiState.firstName
    val lastName = uiState.lastName
    val birthDate = uiState.birthDate
    val email = uiState.newEmail
    val isButtonEnabled = uiState.isButtonEnabled
    val isUserConfirmed = uiState.isUserConfirmed

    // Only the top inset from paddingValues is applied, and the scroll state is remembered so the
    // scroll position survives recomposition.
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.height(16.dp))
        // A null error gives an empty supporting text, while a non-null one is turned into a
        // string through resolveComposable during composition.
        supportedTextField(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            value = firstName,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_FirstName_Label),
            onValueChange = { onFieldChange(ProfileEvent.FirstNameChanged(it)) },
            supportingText = uiState.firstNameError?.resolveComposable() ?: ""
        )
        Spacer(Modifier.height(16.dp))
        supportedTextField(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            value = lastName,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_Name_Label),
            onValueChange = { onFieldChange(ProfileEvent.LastNameChanged(it)) },
            supportingText = uiState.lastNameError?.resolveComposable() ?: ""
        )
        Spacer(Modifier.height(16.dp))
        // When formatDate returns null, the picker shows an empty string, and each picked value
        // goes back as BirthDateChanged.
        outlinedDatePicker(
            Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            formatDate(birthDate) ?: "",
            { onFieldChange(ProfileEvent.BirthDateChanged(it)) },
            false,
            13L,
            KeyboardOptions.Default,
            stringResource(R.string.Set_Settings_MyProfile_TextField_DateBirth_Label)
        )
        Spacer(Modifier.height(16.dp))
        // The field is disabled while the user is unconfirmed, so the address cannot be edited
        // before validation, and its error follows the same null-to-empty rule.
        supportedTextField(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            value = email,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_Email_Label),
            onValueChange = { onFieldChange(ProfileEvent.EmailChanged(it)) },
            enabled = isUserConfirmed,
            supportingText = uiState.emailError?.resolveComposable() ?: "",
        )

        // Unconfirmed users get a hint, a resend button that sends SendEmailConfirmationClicked
        // through onValidate rather than onFieldChange, and a help button, while confirmed users
        // see only the description text.
        if (!isUserConfirmed) {
            Text(
                text = stringResource(R.string.Set_Settings_MyProfile_Validation_Hint),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColors.textSecondary,
                style = AppTypography().body
            )
            Spacer(Modifier.height(16.dp))
            AppButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.Gen_Resend_ValidationMail),
                type = ButtonType.PRIMARY,
                onClick = { onValidate(SendEmailConfirmationClicked) }
            )
            Spacer(Modifier.height(8.dp))
            // A CompositionLocal can only be read during composition, so the handler is taken here
            // and passed into ResendMailHandler rather than looked up inside the click.
            val uriHandler = LocalUriHandler.current
            AppButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.Gen_NeedHelp),
                type = ButtonType.SECONDARY,
                icon = R.drawable.ico_external_link,
                onClick = ResendMailHandler(onFieldChange, uriHandler, context)
            )
        } else {
            Text(
                text = stringResource(R.string.Set_Settings_MyProfile_TextField_DateBirth_Description),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColors.textSecondary,
                style = AppTypography().body
            )
        }

        if (uiState.isPasswordChangeDisabled) {
            Surface(color = AppColors.brandPrimary) {}
        } else {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider, RectangleShape)
            )
            Spacer(Modifier.height(16.dp))
            // Tapping anywhere in the row navigates with the change-password action, and navigate
            // throws if navController's current destination has no such action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { navController.navigate(R.id.action_myProfileFragment_to_changePasswordFragment) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.Set_Setting_MyProfile_List_EditPassword),
                    style = AppTypography().body
                )
                Image(
                    painter = painterResource(R.drawable.ico_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(AppColors.iconTint)
                )
            }
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider, RectangleShape)
            )
        }

        Spacer(Modifier.height(56.dp))
        // The event carries the uiState snapshot from this composition and is sent before
        // submitState turns true, which then shows the dialog on the next recomposition.
        PrimaryButton(
            modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 16.dp).fillMaxWidth(),
            text = stringResource(R.string.Gen_Validate),
            enabled = isButtonEnabled,
            onClick = {
                onFieldChange(ProfileEvent.ValidateClicked(uiState))
                submitState.value = true
            }
        )
    }

    // The dialog sits outside the Column so it is not part of the scrolling content, and it stays
    // shown across recompositions until onDismisRequest resets submitState.
    if (submitState.value) ChangePasswordDialog(uiState, onFieldChange, onDismisRequest = { submitState.value = false })
}
