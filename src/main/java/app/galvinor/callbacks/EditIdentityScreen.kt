/*
 * Shows a modal bottom sheet in which the user confirms or corrects a first and last name, with an
 * optional "do not ask" checkbox. EditIdentitySheet holds the current names and a flag that
 * switches its content between IdentityConfirmation, which shows the names, and EditIdentityForm,
 * which edits them. Each keystroke in the form goes to the view model as an event. The view
 * model's state sends back the field errors and whether the validate button is enabled. Only the
 * confirmation's validate button reports to the caller; validating the form just stores the new
 * names and returns to the confirmation.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.core.designsystem.component.button
import be.evletor.mivb.mobile.core.designsystem.component.supportedTextField
import app.payment.events.EditIdentityState
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent as CardActions
import theme.AppColors as Colors
import app.theme.Typography
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Keeps the typed text in local state and passes it to onValidate unchanged. onEvent only informs
 * the view model of each change, and the view model answers through state with errors and the
 * button's enabled flag.
 */
@Composable
fun EditIdentityForm(
    firstName: String,
    lastName: String,
    state: EditIdentityState,
    onEvent: (CardActions) -> Unit,
    onValidate: (String, String) -> Unit
) {
    // Seeded once from the parameter, with no remember key, so a later change to firstName is
    // ignored while the form stays on screen. The sheet supplies fresh values by removing the form
    // and composing it again.
    var firstNameValue by remember { mutableStateOf(firstName) }
    var lastNameValue by remember { mutableStateOf(lastName) }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.Mod_EditInfo_Title),
            color = Colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().title
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Same info banner as in IdentityConfirmation, built separately, so a change to one does
        // not carry over to the other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.infoBackground, RoundedCornerShape(5))
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // The null description leaves the icon out of accessibility; the text beside it
            // carries the message.
            Icon(
                painter = painterResource(R.drawable.ico_alert_fill),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Colors.infoIcon
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = stringResource(R.string.Mod_IdentityConfirmation_Message_InfoNeedToMatchIdentityCard),
                color = Colors.textPrimary,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = Typography().body
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        // Updates the local value first so the field shows the keystroke, then forwards it. A null
        // error gives an empty supporting text rather than removing it.
        supportedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = firstNameValue,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_FirstName_Label),
            onValueChange = {
                firstNameValue = it
                onEvent(CardActions.FirstNameChanged(it))
            },
            supportingText = state.firstNameError?.resolveComposable() ?: "",
        )
        supportedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = lastNameValue,
            label = stringResource(R.string.Set_Settings_MyProfile_TextField_Name_Label),
            onValueChange = {
                lastNameValue = it
                onEvent(CardActions.LastNameChanged(it))
            },
            supportingText = state.lastNameError?.resolveComposable() ?: ""
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The enabled flag comes only from view-model state. A click passes the local field
        // values, not anything read back from the view model.
        button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_Validate),
            size = Size.BIG,
            enabled = state.buttonEnabled,
            onClick = { onValidate(firstNameValue, lastNameValue) }
        )
    }

}

/**
 * Read-only summary of the names with a "do not ask" checkbox. The checkbox value reaches the
 * caller only when validate is pressed, not on each toggle.
 */
@Composable
fun IdentityConfirmation(
    firstName: String,
    lastName: String,
    enabled: Boolean,
    onEdit: () -> Unit,
    onValidate: (Boolean) -> Unit
) {
    // Starts at enabled and is remembered without a key, so a toggle lasts only while this
    // composable stays shown. For example, with enabled = false, the user ticks the box, taps edit
    // and then validates the form: the box shows unticked again.
    var checked by remember { mutableStateOf(enabled) }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.Mod_IdentityConfirmation_Title),
            color = Colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().title
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.infoBackground, RoundedCornerShape(5))
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ico_alert_fill),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Colors.infoIcon
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = stringResource(R.string.Mod_IdentityConfirmation_Message_InfoNeedToMatchIdentityCard),
                color = Colors.textPrimary,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = Typography().body
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Every colour slot is white, so the names stay visible only because each Text sets its
        // own colour.
        OutlinedCard(
            colors = CardColors(
                containerColor = Color.White,
                contentColor = Color.White,
                disabledContainerColor = Color.White,
                disabledContentColor = Color.White
            ),
            border = BorderStroke(1.dp, Colors.border)
        ) {
            Text(text = firstName, color = Colors.textPrimary)
            Text(text = lastName, color = Colors.textPrimary)
        }

        Spacer(modifier = Modifier.height(24.dp))
        // Tapping anywhere in the row, including the label, flips checked.
        Row(
            Modifier
                .fillMaxWidth()
                .toggleable(
                    value = checked,
                    onValueChange = { checked = it }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole row is toggleable, so the button's own semantics are cleared
            IconToggleButton(
                checked = checked,
                onCheckedChange = { checked = it },
                modifier = Modifier.clearAndSetSemantics { }
            ) {
                // A null onCheckedChange makes the checkbox display-only; changes come from the
                // row and the surrounding IconToggleButton.
                Checkbox(
                    checked = checked,
                    onCheckedChange = null
                )
            }

            Text(
                text = stringResource(R.string.Gen_DoNotAsk),
                color = Colors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = Typography().body
            )
        }


        Spacer(modifier = Modifier.height(8.dp))
        // Only asks the parent to switch to the form; no names are passed.
        button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_EditInfo),
            type = ButtonType.SECONDARY,
            size = Size.BIG,
            onClick = { onEdit() }
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Sends only the checkbox value; the sheet adds the names.
        button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Gen_Validate),
            size = Size.BIG,
            onClick = { onValidate(checked) }
        )
    }

}


/**
 * The names given to onValidate are the ones passed in unless the form was validated first. They
 * can still be null when the caller passed null and no edit took place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditIdentitySheet(
    firstName: String?,
    lastName: String?,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onValidate: (String?, String?, Boolean) -> Unit,
    onEditDisplayed: () -> Unit
) {
    // hiltViewModel scopes the view model to the enclosing ViewModelStoreOwner, not to this sheet,
    // so its errors can carry over between openings. This is why dismissing sends ClearErrors.
    val viewModel = hiltViewModel<EditIdentityViewModel>()
    // skipPartiallyExpanded opens the sheet fully rather than stopping at a half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Latest names, updated by the edit form and read when validating
    var currentFirstName: String? by remember { mutableStateOf(firstName) }
    // Nullable so that a caller's null reaches onValidate unchanged; the screens show orEmpty()
    // instead.
    var currentLastName: String? by remember { mutableStateOf(lastName) }
    // Dismissing clears the view model's errors and then calls onDismiss without calling
    // onValidate, so the caller never receives edited names.
    ModalBottomSheet(
        onDismissRequest = {
            viewModel.onEvent(CardActions.ClearErrors)
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // Remembered inside the sheet content, so each time the content is composed the
        // confirmation screen shows first.
        var isEditing by remember { mutableStateOf(false) }
        if (isEditing) {
            // State is read only while the form is shown.
            val state = viewModel.uiState
            // Does not call the caller's onValidate. It stores the form's names and switches back,
            // and the confirmation then shows and later reports those names.
            EditIdentityForm(
                firstName = currentFirstName.orEmpty(),
                lastName = currentLastName.orEmpty(),
                state = state,
                onEvent = viewModel::onEvent,
                onValidate = { first, last ->
                    currentFirstName = first
                    currentLastName = last
                    isEditing = false
                }
            )
        } else {
            // onEdit switches to the form before telling the caller through onEditDisplayed.
            IdentityConfirmation(
                firstName = currentFirstName.orEmpty(),
                lastName = currentLastName.orEmpty(),
                enabled = enabled,
                onEdit = {
                    isEditing = true
                    onEditDisplayed()
                },
                onValidate = { doNotAsk -> onValidate(currentFirstName, currentLastName, doNotAsk) }
            )
        }
    }
}
