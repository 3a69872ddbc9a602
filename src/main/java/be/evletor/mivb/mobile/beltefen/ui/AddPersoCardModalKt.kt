/*
 * Shows a modal for adding a personal card, with a header, then either a loader or a birth-date
 * field, then an add button. User actions become AddPersoCardEvent values or Validate, passed to
 * the view model through onEvent. The modal redraws from the state it reads back, and its
 * isLoading flag chooses between loader and field and disables the button. Results leave through
 * addPersoCardModalEffect, which gets the onError and onSuccess callbacks. Closing and picker
 * visibility go straight to the caller.
 */
package be.evletor.mivb.mobile.beltefen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.beltefen.presentation.Validate
import app.defaults.TextSpec
import app.util.datetime.formatDate
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.DateFormField
import be.evletor.mivb.mobile.core.designsystem.component.MivbLoader
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.core.designsystem.component.button
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardEvent
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel
import lifecycle.LifecycleEvents
import theme.PrimaryTextColor
import app.theme.Typography

@Composable
fun AddPersoCardModal(
    id: String?,
    onPickerVisibilityChanged: (Boolean) -> Unit,
    onSuccess: (Beltefen) -> Unit,
    onError: (TextSpec) -> Unit,
    onCloseClicked: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the state
    // survives recomposition instead of being rebuilt here.
    val model : AddPersoCardModalViewModel = viewModel()
    // Read again on each recomposition. The button's click lambda checks birthDate as it stood at
    // the last composition.
    val uiState =model.getState()

    // Sends OnResume with the current id on each resume, not only on first display, so returning
    // to the screen triggers it again.
    LifecycleEvents(onResume = { model.onEvent(AddPersoCardEvent.OnResume(id)) })

    // Keyed on model, so the effect coroutine starts once and restarts only if a different view
    // model instance arrives. It is cancelled when the modal leaves composition.
    LaunchedEffect(model) {
        addPersoCardModalEffect(model,
            onError, onSuccess)
    }

    Column(
        modifier =
            Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header with title and close button
        AddCardSection(!uiState.isLoading, onCloseClicked = onCloseClicked )

        // Birthday date picker
        if (uiState.isLoading) {
            // Replaces the date field entirely while loading, so no date can be picked during a
            // load.
            LoadingContent()
        }
        else{
            // formatDate may return null, for example before a birth date is set, and the field
            // then shows an empty string. Both hasError and error come from uiState.error, so
            // clearing the error in the state also removes the message.
            DateFormField(
                date = formatDate(uiState.birthDate) ?: "",
                title = stringResource(R.string.Gen_Form_Birthday_Label),
                alternativeLabel= stringResource(R.string.ALT_Gen_Form_Birthday_Label),
                isRequired = false,
                hasError = uiState.error !=null,
                error = uiState.error?.resolveComposable(),
                onPickerVisibilityChanged = onPickerVisibilityChanged,
                onDatePicked = {model.onEvent(AddPersoCardEvent.BirthDateChanged(it))}
            )
        }
        // Disabled while loading, so no click reaches the model during a load. Without a birth date
        // the field shows its error; with one the card is linked.
        button(
            modifier = Modifier.Companion.fillMaxWidth(),
            text = stringResource(id = R.string.general_add),
            enabled = !uiState.isLoading,
            size = Size.MEDIUM,
            onClick = {
                model.onEvent(if (uiState.birthDate == null) AddPersoCardEvent.DateError(TextSpec.ResourceString(R.string.Gen_Form_Birthday_ErrorMessage)) else Validate)
            }
        )
    }
}

@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        MivbLoader(Modifier.fillMaxSize())
        Text(
            text = stringResource(id = R.string.Wal_AddBeltefen_Step2_Loading),
            textAlign = TextAlign.Start,
            style = Typography().textSm
        )
    }
}


/**
 * isCardSupported only decides whether the subtitle is drawn. The modal passes !isLoading, so the
 * subtitle is hidden during a load.
 */
@Composable
fun AddCardSection(
    isCardSupported: Boolean,
    onCloseClicked: () -> Unit
) {
    val typography = Typography()

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all remaining width, which keeps the close button at the
            // row's end even when the title is short.
            Text(
                text = stringResource(id = R.string.Gen_AddCardBeltefen),
                modifier = Modifier.weight(1f),
                color = PrimaryTextColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = typography.textMd
            )
            // Unlike the add button, this stays clickable while loading, so the user can leave in
            // the middle of a load.
            IconButton(onClick = onCloseClicked) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Subtitle is only shown while not loading
        if (isCardSupported) {
            Text(
                text = stringResource(id = R.string.Wal_BeltefenCards_TitleName),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Start,
                style = typography.textMd
            )
        }
    }
}
