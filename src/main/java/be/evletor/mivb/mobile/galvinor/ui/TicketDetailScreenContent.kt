/*
 * Builds a ticket's detail screen as a composable: a scrolling column with one code card per
 * traveller in a pager, an action button at the bottom, and overlays (code dialog, operator sheet,
 * transfer sheet, identity dialog, scan sheet, loading indicator) stacked in the same Box.
 * Remembered local flags open the code dialog and the two sheets reached from the button, while
 * the identity dialog, scan sheet and spinner follow flags on the given state. User actions leave
 * only as ActivationEvent or LoginSignupEvent values through the two callbacks. Every
 * activation-type event carries the same camera view holder and lifecycle owner.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent
import be.evletor.mivb.mobile.line.domain.Operator
import app.account.UserState
import app.payment.events.TicketDetailState

/**
 * The inputs are fixed when the object is built, and invoke reads state and userState on each
 * composition, so what it draws follows those objects.
 */
class TicketDetailScreenContent(
    val context: Context,
    val state: TicketDetailState,
    val userState: UserState,
    val onEvent: (ActivationEvent) -> Unit,
    val onUserEvent: (LoginSignupEvent) -> Unit,
    val navController: NavController
) {

    /**
     * As an operator, invoke lets an instance be called like a function with the scaffold's
     * padding. Only the top inset is applied; the bottom and side insets are not used.
     */
    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // Read once per composition, so every lambda below passes this owner rather than reading
        // the composition local at click time.
        val lifecycleOwner = LocalLifecycleOwner.current
        // View container handed along with the lifecycle owner to the ticket action callbacks
        val cameraView = remember { mutableStateOf(FrameLayout(context)) }

        // The Box draws its children in order, so the loading box, added last, lies over the
        // column and the action button.
        Box(
            modifier = Modifier
                .padding(
                    top = contentPadding.calculateTopPadding(),
                ),
        ) {
            // Both flags survive recomposition, but they reset to false if the Box leaves the
            // composition.
            val showActivationDialog = remember { mutableStateOf(false) }
            val showValidationDialog = remember { mutableStateOf(false) }
            // Taking a local copy lets the null checks below smart-cast it, so each branch uses
            // the same ticket object.
            val ticket = state.ticket
            // One page a traveller of the ticket; the count lambda follows the ticket as it loads.
            val pagerState = rememberPagerState { ticket?.travelers?.size ?: 0 }
            // Set by a tap on a card and cleared only by the dialog's onDismiss.
            val showQr = remember { mutableStateOf(false) }

            // The inner column takes weight(1f), so it fills the height the button surface leaves,
            // and the button stays pinned below the scrolling content.
            Column {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The selected traveller is reported on first composition (page 0) and again
                    // each time the page changes (the STIB code is signed for that traveller).
                    TicketDetailScreenTravellerChange(pagerState.currentPage, onEvent)

                    // The indicator appears only when there is more than one traveller to page
                    // through.
                    if (pagerState.pageCount > 1) {
                        // It gets the same pagerState as the pager, so a page it selects is the
                        // one the pager and the traveller report show.
                        TravellerNavigation(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .semantics { testTagsAsResourceId = true },
                            pagerState = pagerState,
                        )
                    }

                    // The warning needs a loaded ticket that expires soon and is not in use; a
                    // null ticket shows nothing.
                    if (ticket != null && ticket.willExpireSoon && !ticket.isActive) {
                        SoonExpiredWarning(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .semantics { testTagsAsResourceId = true },
                        )
                    }

                    // Swiping is off, so the page changes only through code given pagerState,
                    // never by a drag on the cards.
                    HorizontalPager(
                        state = pagerState,
                        userScrollEnabled = false,
                    ) { page ->
                        // The traveller's code and detail rows; the traveller-name row shows the
                        // account holder's name.
                        if (ticket != null) {
                            // The page index always lies in 0 until travelers.size, because the
                            // pager's count comes from that list. With two travellers, pages 0 and
                            // 1 read travelers[0] and travelers[1]. A tap sends QrCodeClicked
                            // before it opens the dialog.
                            TicketQrCodeCard(
                                Modifier.padding(horizontal = 24.dp),
                                ticket,
                                fullName(userState),
                                ticket.travelers[page].productId,
                                page,
                            ) {
                                onEvent(ActivationEvent.QrCodeClicked)
                                showQr.value = true
                            }
                        }
                    }
                }

                // A ticket not yet in use is activated; one in use can be validated for a
                // transfer to another operator.
                if (ticket != null) {
                    // The shadow sets the fixed button apart from the content scrolling above it.
                    Surface(shadowElevation = 8.dp) {
                        Button(
                            onClick = {
                                if (ticket.isActive) {
                                    // The event goes out first and the sheet opens in the same
                                    // click. The matching CloseConnectionModal is sent only when
                                    // that sheet is dismissed.
                                    onEvent(ActivationEvent.ShowConnectionModal)
                                    showValidationDialog.value = true
                                } else {
                                    showActivationDialog.value = true
                                }
                            },
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        ) {
                            // The label uses the same isActive test as onClick, so the text always
                            // names the action the click takes.
                            Text(stringResource(if (ticket.isActive) R.string.Gen_Connection else R.string.Gen_Activate))
                        }
                    }
                }
            }

            // Here the code uses getOrNull, so a current page past the end of the traveller list
            // gives a null productId instead of throwing.
            if (showQr.value && ticket != null) {
                TicketQrCodeDialog(
                    ticket = ticket,
                    travellerName = fullName(userState),
                    productId = ticket.travelers.getOrNull(pagerState.currentPage)?.productId,
                    pagerState = pagerState,
                    onDismiss = { showQr.value = false },
                )
            }

            // The operator the ticket is activated for; closing the sheet confirms nothing.
            if (showActivationDialog.value) {
                // Dismissing the sheet only clears the flag and sends no event, so nothing is
                // activated.
                ModalBottomSheet(
                    onDismissRequest = { showActivationDialog.value = false },
                    containerColor = Color.White,
                ) {
                    // This state is remembered inside the sheet's content, so it starts again each
                    // time the sheet opens. It is the ticket's operator, or STIB when there is no
                    // ticket or its operator is null.
                    val selected = remember { mutableStateOf(ticket?.operator ?: Operator.STIB) }
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
                        Text(stringResource(R.string.Mod_ActivateTicket_Title))
                        // The free-day-travel flag from state is passed through so the selector
                        // can take it into account.
                        OperatorSelector(selected.value, state.isFreeDayTravel) { selected.value = it }
                        // The sheet is hidden before the event is sent. The event carries the
                        // operator chosen at that moment together with the shared camera view.
                        Button(
                            onClick = {
                                showActivationDialog.value = false
                                onEvent(ActivationEvent.ActivateTicket(selected.value, cameraView.value, lifecycleOwner))
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text(stringResource(R.string.Gen_Activate)) }
                    }
                }
            }

            // A transfer: the ticket in use is validated again for the chosen operator.
            if (showValidationDialog.value) {
                // A validation only sends MakeAConnexion and leaves the flag alone. The sheet
                // closes, and CloseConnectionModal is sent, only through onDismissed.
                TransferValidationSheet(
                    onTransferValidated = { operator ->
                        onEvent(ActivationEvent.MakeAConnexion(operator, cameraView.value, lifecycleOwner))
                    },
                    onDismissed = {
                        showValidationDialog.value = false
                        onEvent(ActivationEvent.CloseConnectionModal)
                    },
                )
            }

            // De Lijn and SNCB check the traveller's name: confirming (with the holder's names,
            // saved to the account) goes on with the activation.
            if (state.displayIdentityConfirmation) {
                // When no one is logged in, this is null, and confirming then skips the name
                // update but still sends the confirmation.
                val user = userState.user
                // The checkbox is seeded from state once while the dialog is shown, so later
                // changes to that state value do not overwrite the user's tick.
                val neverAsk = remember { mutableStateOf(state.neverAskForIdentityConfirmation) }
                // Its visibility comes from state, not from a local flag, so the dialog stays up
                // until handling of these events clears displayIdentityConfirmation. Outside taps
                // and Cancel send the same dismissal event. On confirm, the names go out before
                // the validation event, and a null first or last name is sent as an empty string.
                AlertDialog(
                    onDismissRequest = { onEvent(ActivationEvent.IdentityConfirmationModalDismissed) },
                    title = { Text(stringResource(R.string.Mod_IdentityConfirmation_Title)) },
                    text = {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.Mod_IdentityConfirmation_Message_InfoNeedToMatchIdentityCard))
                            // The name is shown blank when no user is logged in.
                            Text(fullName(userState) ?: "")
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The checkbox only updates the local state, and its value is sent
                                // only with the confirmation.
                                Checkbox(neverAsk.value, { neverAsk.value = it })
                                Text(stringResource(R.string.ticketdetail_never_ask_again))
                            }
                        }
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            if (user != null) onUserEvent(LoginSignupEvent.UserNameChanged(user.firstName ?: "", user.lastName ?: ""))
                            onEvent(ActivationEvent.IdentityConfirmationValidated(neverAsk.value, cameraView.value, lifecycleOwner))
                        }) { Text(stringResource(R.string.Gen_Confirm)) }
                    },
                    dismissButton = {
                        TextButton(onClick = { onEvent(ActivationEvent.IdentityConfirmationModalDismissed) }) {
                            Text(stringResource(R.string.Gen_Cancel))
                        }
                    },
                )
            }

            // TEC: the validator's code is scanned first; the camera view carries the activation.
            if (state.displayQrScan) {
                // The flashlight control is always offered. The camera handed to onCameraCreated
                // is sent with the lifecycle owner, and closing is left to CloseQrScan because
                // visibility follows state.displayQrScan.
                QRCodeScanBottomSheet(
                    isFlashlightAccessible = true,
                    onCameraCreated = { onEvent(ActivationEvent.OnQRScanModalDisplayed(it, lifecycleOwner)) },
                    onToggleFlashLightClicked = { onEvent(ActivationEvent.ToggleFlashLight) },
                    onDismiss = { onEvent(ActivationEvent.CloseQrScan) },
                )
            }

            // This is driven only by state.isLoading, and it does not close any sheet or dialog
            // that is already open.
            if (state.isLoading) {
                // Full-screen loading indicator
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }

    /** The account holder's name, null when no one is logged in. */
    private fun fullName(userState: UserState): String? = userState.user?.let { "${it.firstName} ${it.lastName}" }
}
