/*
 * Switches a sheet between a confirmation view of a first and last name and a form that edits
 * them. The names live in Ref.ObjectRef holders owned by the caller, so edits survive the switch
 * and are what onConfirm receives. Writing the holders does not trigger recomposition; flipping
 * showForm does.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel
import components.EditIdentityForm
import components.IdentityConfirmation
import kotlin.jvm.internal.Ref

@Composable
internal fun ColumnScope.IdentityConfirmationSheet(
    onDismissRequest: () -> Unit,
    firstNameState: Ref.ObjectRef<String>,
    lastNameState: Ref.ObjectRef<String>,
    viewModel: EditIdentityViewModel,
    isLoading: Boolean,
    onConfirm: (String, String, Boolean) -> Unit
) {
    // Remembered and false at first, so the confirmation view shows first; it resets if the sheet
    // leaves composition.
    var showForm by remember { mutableStateOf(false) }

    if (showForm) {
        // The form reads its loading flag from viewModel.uiState, while the confirmation view uses
        // the isLoading parameter.
        EditIdentityForm(
            ref = firstNameState.element,
            ref2 = lastNameState.element,
            isLoading = viewModel.uiState,
            onEvent = remember(viewModel) { viewModel::onEvent },
            onDismissRequest = { firstName: String, lastName: String ->
                // Keep the edited names for the confirmation view
                firstNameState.element = firstName
                lastNameState.element = lastName
                showForm = false
            }
        )
        // Returning here keeps the confirmation view from composing alongside the form.
        return
    }

    // Edit switches to the form; confirming passes the current names plus the confirmed flag.
    IdentityConfirmation(
        firstName = firstNameState.element,
        lastName = lastNameState.element,
        isLoading = isLoading,
        onDismissRequest = { showForm = true },
        onConfirm = { confirmed: Boolean ->
            onConfirm(firstNameState.element, lastNameState.element, confirmed)
        }
    )
}
