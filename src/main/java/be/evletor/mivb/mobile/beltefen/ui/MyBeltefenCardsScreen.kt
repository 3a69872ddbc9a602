package be.evletor.mivb.mobile.beltefen.ui

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.beltefen.presentation.OnResume
import app.beltefen.presentation.Submit
import app.contract.ui.BeltefenBottomSheetContent
import app.contract.ui.BeltefenCardsEffectHandler
import app.contract.ui.Close
import app.contract.ui.ComposableLambdas
import app.contract.ui.DeleteCardSheet
import app.contract.ui.ScanState
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.fullName
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction
import be.evletor.mivb.mobile.beltefen.presentation.CardResponseService
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import be.evletor.mivb.mobile.beltefen.presentation.ScanType
import kotlinx.coroutines.launch
import nfc.NfcState
import nfc.NfcTagReader

/**
 * Puts the phone in NFC reader mode for one card scan: the next card held to it is read by
 * NfcTagReader, which turns reader mode off again. Nothing happens on a phone without NFC.
 */
fun enableNfcReader(nfcState: NfcState, context: Context) {
    val activity = context as MainActivity
    val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
    nfcState.adapter = adapter
    adapter.enableReaderMode(
        activity,
        NfcTagReader(nfcState, activity),
        NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
        null,
    )
}

/** Leaves reader mode (scan cancelled or sheet closed). */
fun disableNfcReader(nfcState: NfcState, context: Context) {
    nfcState.adapter?.disableReaderMode(context as Activity)
}

/** The screen of the cards fragment (nav graph's myBeltefenCardsFragment). */
@Composable
fun MyBeltefenCardsScreen(navController: NavController) = MyBeltefenCardsRoot(navController)

/**
 * The user's transport cards with their contracts, an Edit menu on each card (DeleteCardSheet: delete
 * after confirmation, scan the card again), and linking a card by its number or by an NFC scan. The
 * view model is the fragment's (same store owner and factory).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyBeltefenCardsRoot(navController: NavController, viewModel: MyBeltefenCardsViewModel = viewModel()) {
    val context = LocalContext.current
    val state = viewModel.state.value
    val snackbarHostState = remember { SnackbarHostState() }
    val nfcState = remember(viewModel) { NfcState().apply { presenter = CardResponseService(viewModel) } }
    // The card whose Edit menu is open, and the flag of its delete confirmation.
    var editedCard by remember { mutableStateOf<Beltefen?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The sheet's state (ScanState.Add(id) shows the PERSO card's birth-date form), the date picker
    // shown in it, and the flag BeltefenCardsEffectHandler sets when a card is linked.
    val actionState = remember { mutableStateOf<ScanState?>(Close) }
    val pickerShown = remember { mutableStateOf(false) }
    val dismissedState = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        viewModel.onEvent(OnResume)
        // A result ends the scan (the reader is switched off): a card not BASIC and not yet linked
        // opens the PERSO form, a failure closes the sheet and shows its message.
        launch {
            viewModel.results.collect(BeltefenCardsEffectHandler(nfcState, context, snackbarHostState, dismissedState, actionState))
        }
        // -1: the scanned card is not among the listed ones.
        launch {
            viewModel.scannedIndices.collect {
                if (it.displayedCardIndex == -1) {
                    snackbarHostState.showSnackbar(context.getString(R.string.beltefen_scan_error_cardnotfound))
                }
            }
        }
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item { Text(stringResource(R.string.Wal_BeltefenCards_TitleName), style = MaterialTheme.typography.headlineSmall) }
            items(state.mobibs.filter { !it.isPlaceHolder }) { beltefen ->
                BeltefenCardItem(beltefen) { editedCard = beltefen }
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.Mod_AddBeltefenCard_Title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.Mod_AddBeltefenCard_Subtitle))
                    Button(
                        onClick = {
                            viewModel.onEvent(AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD))
                            enableNfcReader(nfcState, context)
                        },
                        enabled = state.isScanButtonsEnabled,
                    ) {
                        Text(stringResource(if (state.isScanButtonsEnabled) R.string.Gen_ScanNFC else R.string.Gen_Button_NFCActive))
                    }
                    Text(stringResource(R.string.Wal_BeltefenCards_NoBELTEFEN_Subtitle))
                    OutlinedTextField(
                        value = state.beltefen?.id.orEmpty(),
                        onValueChange = { viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged(it)) },
                        label = { Text(stringResource(R.string.Wal_BeltefenCards_CardNumber)) },
                        isError = state.beltefenNumberError != null,
                        supportingText = state.beltefenNumberError?.let { { Text(it.resolve(context)) } },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Button(onClick = { viewModel.onEvent(Submit) }) {
                        Text(stringResource(R.string.Wal_BeltefenCards_AddCardTile_Title))
                    }
                }
            }
        }
    }
    if (actionState.value is ScanState.Add) {
        ModalBottomSheet(onDismissRequest = { actionState.value = Close }, sheetGesturesEnabled = !pickerShown.value) {
            BeltefenBottomSheetContent(state, nfcState, viewModel::onEvent, actionState, pickerShown)()
        }
    }
    editedCard?.let { card ->
        ModalBottomSheet(onDismissRequest = { editedCard = null }) {
            DeleteCardSheet(state, viewModel::onEvent, nfcState, context, showDeleteDialog)(this)
        }
        if (showDeleteDialog.value) {
            AlertDialog(
                onDismissRequest = { showDeleteDialog.value = false },
                // Confirming deletes the card, then closes the dialog and the sheet.
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.onEvent(AddPersoCardAction.Delete(card))
                        showDeleteDialog.value = false
                        editedCard = null
                    }, content = ComposableLambdas.CONFIRM_BUTTON_CONTENT)
                },
                dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }, content = ComposableLambdas.DISMISS_BUTTON_CONTENT) },
                title = ComposableLambdas.DELETE_TITLE_CONTENT,
                text = ComposableLambdas.DELETE_SUBTITLE_CONTENT,
            )
        }
    }
}

/** One linked card: holder with the Edit menu (dots icon), number, expiry and its contracts. */
@Composable
fun BeltefenCardItem(beltefen: Beltefen, onEdit: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row {
                Text(beltefen.fullName(), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = onEdit, content = ComposableLambdas.EDIT_ICON_CONTENT)
            }
            Text(stringResource(R.string.Wal_BeltefenCards_CardNumber) + " " + (beltefen.id ?: "-"))
            beltefen.expirationDate?.let {
                Text(
                    stringResource(R.string.Wal_BeltefenCards_Card_CardExpiration) + " " + it,
                    color = if (beltefen.isExpired || beltefen.isExpiringSoon) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
            beltefen.contracts.forEach { ContractItem(it) }
        }
    }
}
