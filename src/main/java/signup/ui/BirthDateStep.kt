/*
 * Renders the birth-date sign-up step as a title over a date picker and keeps no state of its own.
 * The field shows state.birthDate through formatDate. Each pick goes out only as
 * SignupEvent.BirthDateChanged through onEvent, so the caller must pass the updated state back in
 * for the field to change.
 */
package signup.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.outlinedDatePicker
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import signup.SignupState
import app.util.datetime.formatDate

import app.theme.AppColors as Colors
import app.theme.Typography

/** Sign-up step 0: the birth date, picked in a dialog (at most 13 years back from today). */
@Composable
fun BirthDateStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
) {
    // Column holding the step title, a spacer and the birth date field
    Column(modifier = Modifier.fillMaxSize()) {
        // The title comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(R.string.Cre_Email_StepBirthDate_StepTitle),
            color = Colors.titleText,
            fontWeight = FontWeight.SemiBold,
            style = Typography().title,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A null from formatDate leaves the field empty. The change callback is remembered on
        // onEvent, so recomposition reuses one lambda and builds a new one only when a different
        // onEvent arrives.
        outlinedDatePicker(
            modifier = Modifier.fillMaxWidth(),
            value = formatDate(state.birthDate) ?: "",
            onValueChange = remember(onEvent) { { onEvent(SignupEvent.BirthDateChanged(it)) } },
            enabled = true,
            maxYearsBack = 13L,
            keyboardOptions = KeyboardOptions.Default,
            label = stringResource(R.string.Cre_Email_StepBirthDate_TextField_BirthDate_Label),
        )
    }
}
