/*
 * Builds the wallet screen body as a composable lambda that the caller invokes with PaddingValues.
 * Exactly one main view is picked in priority order: a loading indicator, the error view, the
 * status screen, the empty-ticket screen, then the scrolling ticket lists. When tickets are shown,
 * activation, identity and bottom sheets are layered over the lists. These sheets are driven by
 * the local showActivation state and by flags in WalletState. Callbacks are remembered against the
 * inputs they capture. The MutableState flags passed in let those callback objects change what
 * this content shows.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.g3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.x_2
import androidx.navigation.NavController
import app.galvinor.sheets.SheetDismissAction
import be.evletor.mivb.mobile.galvinor.ui.TicketList
import be.evletor.mivb.mobile.galvinor.ui.TicketListContent
import be.evletor.mivb.mobile.galvinor.ui.WalletBottomSheet
import be.evletor.mivb.mobile.core.domain.DataError.GalvinorError
import app.payment.events.WalletState
import app.account.UserState
import be.evletor.mivb.mobile.setting.presentation.EventRelay
import com.google.android.gms.internal.mlkit_vision_barcode.le_2
import com.google.android.gms.internal.mlkit_vision_barcode.w1_2

internal fun walletScreenContent(
    state: WalletState,
    expanded: Boolean,
    navController: NavController,
    onTicketSelected: (String) -> Unit,
    onBackClick: (Any) -> Unit,
    lifecycleOwner: x_2,
    customerInfo: UserState,
    showErrorView: MutableState<Boolean>,
    showStatusScreen: MutableState<Boolean>,
    canRetry: Boolean,
    pendingTicketFlag: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit {
    // Only the top inset of padding is applied here. The remembered showActivation is seeded from
    // expanded on first composition only, because remember has no key, so later changes to
    // expanded do not reset it.
    return { padding ->
        val showActivation = remember { mutableStateOf(expanded) }
        val showIdentitySheet = state.showIdentitySheet
        val error = state.error
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
        ) {
            // The branch order sets priority: if isLoading is true, a raised showErrorView or
            // showStatusScreen flag stays hidden until loading ends.
            if (state.isLoading) {
                w1_2.a(Modifier.fillMaxSize())
            } else if (showErrorView.value) {
                walletErrorContent()
            } else if (showStatusScreen.value) {
                WalletStatusScreen(navController, state.wallet, onTicketSelected, onBackClick)
            } else if (state.tickets.isEmpty()) {
                // The second argument is false only for INVALID_REMOTE_CUSTOMER_REF, so no error
                // or any other error counts as a valid profile.
                NoTicketScreen(
                    navController,
                    error != GalvinorError.INVALID_REMOTE_CUSTOMER_REF,
                    onTicketSelected
                )
            } else {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                ) {
                    // Activated tickets come first, then an 8 dp gap, then the second filtered
                    // list, which gets the retry flag and profile validity.
                    val activeTickets = state.tickets.filter { it.isActivated }
                    TicketList(activeTickets, navController)
                    le_2.a(8.dp)
                    val inactiveTickets = state.tickets.filter { !it.isActive }
                    val isProfileValid = error != GalvinorError.INVALID_REMOTE_CUSTOMER_REF
                    // The click callback receives showActivation, the same state that gates the
                    // activation sheet drawn below the column.
                    val onTicketClick = remember(onTicketSelected) {
                        TicketSheetCallback(onTicketSelected, showActivation, 2)
                    }
                    TicketListContent(canRetry, inactiveTickets, navController, isProfileValid, onTicketClick)
                }
                // The sheets are placed in the Box after the Column, so they draw over the lists
                // instead of scrolling with them.
                if (showActivation.value) {
                    val pendingTicket = state.pendingTicket
                    // A null pendingTicket falls back to 0, so with no pending ticket
                    // ActivateTicketContent gets a total of 0.
                    val total = pendingTicket?.remainingTrip ?: 0
                    // Confirm and dismiss both hold showActivation, and confirm also holds
                    // pendingTicketFlag, which the identity and sheet-result callbacks share.
                    val onConfirm = remember(onTicketSelected, lifecycleOwner) {
                        ActivationConfirmCallback(onTicketSelected, lifecycleOwner, pendingTicketFlag, showActivation, 1)
                    }
                    val onDismiss = remember(onTicketSelected) {
                        SheetDismissAction(onTicketSelected, showActivation, 5)
                    }
                    ActivateTicketContent(total, onConfirm, onDismiss)
                }
                if (showIdentitySheet) {
                    val user = customerInfo.user
                    // A missing user or name part becomes an empty string, so the sheet always
                    // receives non-null names.
                    val firstName = user?.firstName ?: ""
                    val lastName = user?.lastName ?: ""
                    val inProgress = state.identityInProgress
                    val onIdentityDismiss = remember(onTicketSelected) { g3_2(onTicketSelected, 11) }
                    // This is the only callback that captures onBackClick, so onBackClick is part
                    // of its remember key.
                    val onIdentitySubmit = remember(onTicketSelected, lifecycleOwner, onBackClick) {
                        IdentitySubmitCallback(onTicketSelected, lifecycleOwner, onBackClick, pendingTicketFlag)
                    }
                    val onIdentityAction = remember(onTicketSelected) { g3_2(onTicketSelected, 12) }
                    EditIdentitySheet(firstName, lastName, inProgress, onIdentityDismiss, onIdentitySubmit, onIdentityAction)
                }
                // Unlike the other two sheets, WalletBottomSheet is composed whenever tickets are
                // shown and is given the visibility flag itself.
                val showBottomSheet = state.showBottomSheet
                val onSheetResult = remember(onTicketSelected, lifecycleOwner) {
                    SheetResultCallback(onTicketSelected, lifecycleOwner, pendingTicketFlag, 2)
                }
                val onSheetDismiss = remember(onTicketSelected) { g3_2(onTicketSelected, 13) }
                val onSheetEvent = remember(onTicketSelected) { EventRelay(onTicketSelected, 10) }
                WalletBottomSheet(showBottomSheet, onSheetResult, onSheetDismiss, onSheetEvent)
            }
        }
    }
}
