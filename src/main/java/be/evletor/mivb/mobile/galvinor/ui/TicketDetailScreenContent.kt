package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.internal.mlkit_vision_barcode.a
import app.galvinor.callbacks.EditIdentityScreen
import dialogs.ValidationDialog
import session.UserEvent
import app.account.UserState
import ticketdetail.TicketDetailEvent
import app.payment.events.TicketDetailState

class TicketDetailScreenContent(
    val context: Context,
    val state: TicketDetailState,
    val args: UserState,
    val onBack: (TicketDetailEvent) -> Unit,
    val onAction: (UserEvent) -> Unit,
    val navController: NavController
) {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // View container handed along with the lifecycle owner to the ticket action callbacks
        val moduleContainer = remember { mutableStateOf(FrameLayout(context)) }

        // Only the top inset is applied; the action buttons sit against the bottom edge.
        Box(
            modifier = Modifier
                .padding(
                    top = contentPadding.calculateTopPadding(),
                ),
        ) {
            val showActivationDialog = remember { mutableStateOf(false) }
            val showValidationDialog = remember { mutableStateOf(false) }
            // The count lambda reads state.tickets.size, so the page count follows the ticket list
            // as it changes.
            val pagerState = rememberPagerState { state.tickets.size }
            val showQr = remember { mutableStateOf(false) }
            val ticket = state.ticket

            Column {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Keyed on currentPage, so the selected page is reported on first composition
                    // (page 0) and again each time the page changes.
                    LaunchedEffect(pagerState.currentPage) {
                        onBack(TicketDetailEvent.PageSelected(pagerState.currentPage))
                    }

                    // The indicator appears only when there is more than one ticket to page
                    // through.
                    if (pagerState.pageCount > 1) {
                        TicketPagerIndicator(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .semantics { testTagsAsResourceId = true },
                            pagerState = pagerState,
                        )
                    }

                    // The warning needs a loaded ticket; a null ticket shows nothing.
                    if (ticket != null && !ticket.isActive) {
                        SoonExpiredWarning(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .semantics { testTagsAsResourceId = true },
                        )
                    }

                    // User swiping is off, so pages change only through pagerState, which
                    // TicketPage and the QR dialog receive.
                    HorizontalPager(
                        state = pagerState,
                        userScrollEnabled = false,
                    ) { page ->
                        TicketPage(
                            page = page,
                            state = state,
                            userState = args,
                            pagerState = pagerState,
                            onEvent = onBack,
                            onShowQr = { showQr.value = true },
                        )
                    }
                }

                Surface(shadowElevation = 8.dp) {
                    TicketActionButtons(
                        state = state,
                        onEvent = onBack,
                        onActivate = { showActivationDialog.value = true },
                        onValidate = { showValidationDialog.value = true },
                    )
                }
            }

            // Both conditions are needed; if the ticket becomes null the dialog hides but showQr
            // stays true, so it reappears once a ticket returns.
            if (showQr.value && ticket != null) {
                val displayName = args.user?.displayName()
                // Either name is null when there is no user.
                val fullName = args.user?.let { "${it.firstName} ${it.lastName}" }

                TicketQrCodeDialog(
                    ticket = ticket,
                    displayName = displayName,
                    fullName = fullName,
                    pagerState = pagerState,
                    onDismiss = { showQr.value = false },
                )
            }

            // Confirming leaves the flag set; only onDismiss clears it and reports
            // DismissActivation.
            if (showActivationDialog.value) {
                ActivationConfirmationDialog(
                    null,
                    onConfirm = { selection ->
                        onBack(TicketDetailEvent.Activate(selection, lifecycleOwner, moduleContainer.value))
                    },
                    onDismiss = {
                        showActivationDialog.value = false
                        onBack(TicketDetailEvent.DismissActivation)
                    },
                )
            }

            if (showValidationDialog.value) {
                // With no ticket the dialog is offered zero remaining trips.
                ValidationDialog(
                    ticket?.remainingTrips ?: 0,
                    onConfirm = { count, option ->
                        showValidationDialog.value = false
                        onBack(TicketDetailEvent.Validate(count, option, lifecycleOwner, moduleContainer.value))
                    },
                    onDismiss = { showValidationDialog.value = false },
                )
            }

            // On confirm, the identity update goes out as a user event before the ticket screen is
            // told the identity was confirmed.
            if (state.displayIdentityConfirmation) {
                val user = args.user
                EditIdentityScreen(
                    firstName = user?.firstName ?: "",
                    lastName = user?.lastName ?: "",
                    isUpdating = state.isIdentityUpdating,
                    onDismiss = { onBack(TicketDetailEvent.DismissIdentityConfirmation) },
                    onConfirm = { firstName, lastName, birthDate ->
                        onAction(UserEvent.UpdateIdentity(firstName, lastName, birthDate))
                        onBack(TicketDetailEvent.IdentityConfirmed(lifecycleOwner, moduleContainer.value))
                    },
                    onSkip = { onBack(TicketDetailEvent.SkipIdentityConfirmation) },
                )
            }

            // The sheet is always composed; its visibility follows state.isFreeDayTravel. On
            // navigation the redirect is reported before the route changes.
            TransferValidationSheet(
                visible = state.isFreeDayTravel,
                onConfirm = { selection ->
                    onBack(TicketDetailEvent.ConfirmTransfer(selection, lifecycleOwner, moduleContainer.value))
                },
                onDismiss = { onBack(TicketDetailEvent.DismissTransfer) },
                onNavigate = { route ->
                    onBack(TicketDetailEvent.TransferRedirected(state.ticket))
                    navController.navigate(route)
                },
            )

            // Declared last in the Box, so the indicator draws above the content and any open
            // dialog content in this Box.
            if (state.isLoading) {
                // Full-screen loading indicator
                a(Modifier.fillMaxSize())
            }
        }
    }
}
