/*
 * Builds the Compose wallet screen: a root that checks login, contract and connectivity to choose
 * between the wallet and a no-account page, a scaffold with a collapsing top bar and snackbar
 * host, and a body that picks loading, error, already-linked, empty or ticket-list views. Wallet
 * state comes down from WalletViewModel's uiState, and user actions go back up as WalletEvent and
 * UserEvent through the view models' onEvent. One-off events from the view model's eventFlow are
 * collected in a LaunchedEffect and turned into snackbars or into the showErrorView and
 * showAlreadyLinked flags, which the body reads. A FrameLayout held in state is replaced by the QR
 * scan sheet and passed along with the activation and identity events.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.widget.FrameLayout

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import app.galvinor.callbacks.WalletSnackbarEffect
import app.galvinor.callbacks.AlreadyLinkedScreen
import app.galvinor.callbacks.NoTicketScreen
import app.galvinor.callbacks.TicketCardContent
import app.galvinor.callbacks.TicketListCard
import app.galvinor.callbacks.TicketListContent
import app.galvinor.callbacks.walletErrorContent
import app.galvinor.callbacks.ActivateTicketSheet
import app.galvinor.callbacks.EditIdentitySheet
import be.evletor.mivb.mobile.line.domain.Operator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.core.designsystem.component.MivbLoader
import be.evletor.mivb.mobile.core.domain.DataError

import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel
import be.evletor.mivb.mobile.core.ConnectionAvailability
import be.evletor.mivb.mobile.core.connectionState
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

import app.account.UserState
import androidx.compose.ui.graphics.Color
import app.lifecycle.LifecycleEffect
import theme.AppColors as Colors
import util.findActivity
import app.payment.events.WalletState

import kotlinx.coroutines.flow.Flow

import androidx.hilt.navigation.compose.hiltViewModel


// The cards' colours: white for the list cards (and the empty wallet's background), the card
// defaults (Unspecified) for content and disabled states.
@Composable
internal fun TicketCard(ticket: Ticket, controller: NavController) {
    val ctx = LocalContext.current
    // Only horizontal padding, so vertical spacing is left to the caller; the composition's
    // context goes to TicketCardContent with the ticket and controller.
    Card(
        modifier = Modifier.padding(horizontal = 16.dp),
        colors = CardColors(
            containerColor = Colors.TicketCardBackground,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Colors.CardDisabledContent
        ),
        elevation = CardDefaults.cardElevation()
    ) { TicketCardContent(ticket, ctx, controller) }
}

/**
 * Wraps whatever list it is given; WalletScreenContent passes only the activated tickets. Padding
 * is 16 dp on every side, unlike the other cards here.
 */
@Composable
internal fun TicketList(tickets: List<Ticket>, controller: NavController) {
    Card(
        modifier = Modifier.padding(16.dp),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Colors.CardDisabledContent
        ),
        elevation = CardDefaults.cardElevation()
    ) { TicketListContent(tickets, controller) }
}

/**
 * Receives the connectivity flag, tickets, controller, buy flag and click callback, and forwards
 * them to TicketListCard in its own order (tickets, isEnabled, isBuyAllowed, controller,
 * onTicketClick). It has bottom padding but no top padding, because the caller puts an 8 dp spacer
 * above it.
 */
@Composable
internal fun TicketListContent(isEnabled: Boolean, tickets: List<Ticket>, controller: NavController, isBuyAllowed: Boolean, onTicketClick: (WalletEvent) -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Colors.CardDisabledContent
        ),
        elevation = CardDefaults.cardElevation()
    ) { TicketListCard(tickets, isEnabled, isBuyAllowed, controller, onTicketClick) }
}

/**
 * Same card shape as TicketCard but with the activate background; the enabled flag and the click
 * callback go to TicketCardContent in place of a nav controller.
 */
@Composable
internal fun TicketActivateButton(ticket: Ticket, isEnabled: Boolean, onActivateClick: () -> Unit) {
    val ctx = LocalContext.current
    Card(
        modifier = Modifier.padding(horizontal = 16.dp),
        colors = CardColors(
            containerColor = Colors.ActivateCardBackground,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Colors.CardDisabledContent
        ),
        elevation = CardDefaults.cardElevation()
    ) { TicketCardContent(ticket, ctx, isEnabled, onActivateClick) }
}

/**
 * Holds no view model: state and the event flow arrive as parameters, and actions leave only
 * through the two callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WalletScreen(isConnected: Boolean, hasPredefinedToken: Boolean, controller: NavController, walletState: WalletState, userState: UserState, walletEvents: Flow<*>, onWalletEvent: (WalletEvent) -> Unit, onUserEvent: (UserEvent) -> Unit) {
    // Sends QrScanOnResume on each resume and OnPause on each pause of the lifecycle.
    LifecycleEffect(
        onResume = { onWalletEvent(WalletEvent.QrScanOnResume) },
        onPause = { onWalletEvent(WalletEvent.OnPause) }
    )
    // With exitUntilCollapsed, the top bar collapses as the ticket column scrolls, through the
    // nestedScroll connection set on the Scaffold, and expands again only once the content is back
    // at its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val snackbarHostState = remember { SnackbarHostState() }
    val ctx = LocalContext.current
    // A blank FrameLayout is created once with this context; the QR sheet later stores its own
    // layout here, and the activation events send whichever one is current.
    val frameLayoutState = remember { mutableStateOf(FrameLayout(ctx)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // These two flags are set only by handleWalletUiEvent and read by WalletScreenContent;
    // remember keeps them across recompositions but not after the screen leaves composition.
    val showErrorView = remember { mutableStateOf(false) }
    val showAlreadyLinked = remember { mutableStateOf(false) }
    val view = LocalView.current
    // Reacts to one-off wallet events (snackbars, dialogs, sheets) for the lifetime of the screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collection starts once and is cancelled only when the screen
        // leaves composition.
        walletEvents.collect { event ->
            handleWalletUiEvent(event, snackbarHostState, ctx, view, showErrorView, showAlreadyLinked)
        }
    }
    // Only the ticket list is checked, so the background is also white while loading, or while the
    // error or already-linked view shows with no tickets loaded.
    val containerColor = if (walletState.tickets.isEmpty()) Color.White else Colors.WalletBackground
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { WalletTopBar(controller, scrollBehavior) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = containerColor
    ) { paddingValues ->
        WalletScreenContent(walletState, userState, controller, onWalletEvent, onUserEvent, lifecycleOwner, showErrorView, showAlreadyLinked, frameLayoutState, paddingValues, isConnected = isConnected, hasPredefinedToken = hasPredefinedToken)
    }
}

@Composable
internal fun WalletScreenRoot(
    controller: NavController,
    hasPredefinedToken: Boolean,
    viewModel: WalletViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as MainActivity
    )
) {
    // Read on each composition; only Available counts as connected.
    val isConnected = connectionState().value == ConnectionAvailability.Available
    val user = userViewModel.state
    // Logged-in users see the wallet once a contract is known, or while offline
    if (user.isLoggedIn && (!user.user?.firstContract().isNullOrEmpty() || !isConnected)) {
        // Example: logged in, no contract, offline gives the wallet; logged in, no contract,
        // online gives the no-account page; logged out always gives the no-account page. A null
        // user or a null firstContract() counts as no contract through isNullOrEmpty.
        WalletScreen(isConnected, hasPredefinedToken, controller, viewModel.uiState, userViewModel.state, viewModel.eventFlow, viewModel::onEvent, userViewModel::onEvent)
        return
    }
    GalvinorNoAccountRoot(controller)
}

/**
 * The wallet fragment's content: the wallet root on the fragment's nav controller. The
 * "activateTicket" argument (the wallet home's action) opens the activation sheet at once; the
 * fragment clears its arguments when its view goes, so that happens once.
 */
@Composable
internal fun GalvinorWalletScreen(view: View, fragment: Fragment) {
    // The controller is looked up again only when the host view changes.
    val controller = remember(view) { NavHostFragment.findNavController(fragment) }
    // A missing arguments bundle gives false through the elvis operator, and getBoolean also gives
    // false when the key is absent.
    WalletScreenRoot(controller, fragment.arguments?.getBoolean("activateTicket") ?: false)
}

/**
 * The wallet's body under the top bar (only the top padding is applied). The branch order sets the
 * priority: loading, the error view (the wallet instance was not found), the already-linked page
 * (this device is not in the wallet's instance), the empty wallet, then the tickets: the activated
 * ones first, then those still to activate with the buy button. Offline, activating and buying are
 * off; a customer reference the ticketing server refuses turns buying off.
 */
@Composable
internal fun WalletScreenContent(
    walletState: WalletState,
    userState: UserState,
    controller: NavController,
    onWalletEvent: (WalletEvent) -> Unit,
    onUserEvent: (UserEvent) -> Unit,
    lifecycleOwner: LifecycleOwner,
    showErrorView: MutableState<Boolean>,
    showAlreadyLinked: MutableState<Boolean>,
    frameLayoutState: MutableState<FrameLayout>,
    paddingValues: PaddingValues,
    isConnected: Boolean,
    hasPredefinedToken: Boolean
) {
    val error = walletState.error
    // Opened by a ticket's activate button, or at once when the wallet home asked to activate.
    val showActivation = remember { mutableStateOf(hasPredefinedToken) }
    // Only this one error turns buying off; any other error, or none, leaves the profile treated
    // as valid.
    val isProfileValid = error != DataError.GalvinorError.INVALID_REMOTE_CUSTOMER_REF
    Box(Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding())) {
        if (walletState.isLoading) {
            MivbLoader(Modifier.align(Alignment.Center))
        } else if (showErrorView.value) {
            walletErrorContent()
        } else if (showAlreadyLinked.value) {
            AlreadyLinkedScreen.showAlreadyLinked(controller, walletState.linkedEmail, onWalletEvent, onUserEvent)
        } else if (walletState.tickets.isEmpty()) {
            // Example: online with a valid profile enables the empty-wallet actions; offline, or
            // an INVALID_REMOTE_CUSTOMER_REF error, disables them.
            NoTicketScreen(controller, isConnected && isProfileValid, onWalletEvent)
        } else {
            Column(Modifier.verticalScroll(rememberScrollState()).fillMaxSize()) {
                // The two filters split on isActivated, so each ticket lands in exactly one of the
                // two lists.
                TicketList(walletState.tickets.filter { it.isActivated }, controller)
                Spacer(Modifier.height(8.dp))
                TicketListContent(isConnected, walletState.tickets.filter { !it.isActivated }, controller, isProfileValid) {
                    // The flag is raised before the event is forwarded, so the sheet appears as
                    // soon as the view model supplies a pendingTicket; every other event passes
                    // straight through.
                    if (it is WalletEvent.ActivateTicketClicked) showActivation.value = true
                    onWalletEvent(it)
                }
            }
            // The sheets are composed only in the ticket branch, so an activation asked for while
            // the wallet is loading or empty stays pending in showActivation until tickets are
            // listed.
            ActivationSheets(walletState, userState, showActivation, lifecycleOwner, frameLayoutState, onWalletEvent, onUserEvent)
        }
    }
}

/**
 * The pending ticket's activation sheets: its operator and number of travellers, then the
 * traveller's identity (SNCB and De Lijn, unless the user asked not to be asked again; confirmed
 * names go to the account) or the validator's QR code (TEC, in the scan sheet's camera view).
 */
@Composable
private fun ActivationSheets(
    walletState: WalletState,
    userState: UserState,
    showActivation: MutableState<Boolean>,
    lifecycleOwner: LifecycleOwner,
    frameLayoutState: MutableState<FrameLayout>,
    onWalletEvent: (WalletEvent) -> Unit,
    onUserEvent: (UserEvent) -> Unit
) {
    val ticket = walletState.pendingTicket
    // Both are needed: the flag alone shows nothing until the view model has set pendingTicket.
    if (showActivation.value && ticket != null) {
        // No operator picked: the ticket is activated for STIB, as the view model does.
        ActivateTicketSheet(ticket.remainingTrip, { count, operator ->
            showActivation.value = false
            onWalletEvent(WalletEvent.OperatorAndTravellersSelected(operator ?: Operator.STIB, count, frameLayoutState.value, lifecycleOwner))
        }) {
            // Dismissing hides the sheet locally and tells the view model, which can then clear
            // its pending state.
            showActivation.value = false
            onWalletEvent(WalletEvent.OnActivateTicketModalDismissed)
        }
    }
    // Driven only by the view model's flag, independently of showActivation.
    if (walletState.displayIdentityConfirmation) {
        val user = userState.user
        // Arguments in order: the current names, the never-ask preference, the dismiss callback,
        // the confirm callback, and the trailing callback sent when editing is shown.
        EditIdentitySheet(user?.firstName, user?.lastName, walletState.neverAskForNameEdit,
            { onWalletEvent(WalletEvent.OnIdentityConfirmationModalDismissed) },
            { firstName, lastName, neverAsk ->
                onUserEvent(UserEvent.UpdateIdentity(firstName.orEmpty(), lastName.orEmpty(), user?.birthDate))
                // Sent after UpdateIdentity, in which null names became empty strings and the
                // user's birth date was kept; it carries the never-ask choice and the current
                // FrameLayout.
                onWalletEvent(WalletEvent.IdentityConfirmationValidated(neverAsk, frameLayoutState.value, lifecycleOwner))
            }
        ) { onWalletEvent(WalletEvent.IdentityConfirmationEditDisplayed) }
    }
    if (walletState.displayQrScan) {
        // The sheet's FrameLayout is stored before OnQRScanModalDisplayed is sent, so later events
        // that read frameLayoutState get the scan view rather than the blank one.
        QRCodeScanBottomSheet(true, { frameLayoutState.value = it; onWalletEvent(WalletEvent.OnQRScanModalDisplayed(it, lifecycleOwner)) },
            { onWalletEvent(WalletEvent.ToggleFlashLight) }) { onWalletEvent(WalletEvent.CloseQrScan) }
    }
}

/** The wallet's top bar: its title and the way to the purchase history. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WalletTopBar(controller: NavController, scrollBehavior: TopAppBarScrollBehavior) {
    // The history action navigates by an action id from the wallet fragment, so the controller has
    // to be at that destination for navigate to find it.
    TopAppBar(
        title = { Text(stringResource(R.string.galvinor_wallet_title)) },
        actions = {
            IconButton(onClick = { controller.navigate(R.id.action_galvinorWalletFragment_to_galvinorPaymentHistoryFragment) }) {
                Icon(painterResource(R.drawable.ico_history), contentDescription = stringResource(R.string.wal_history_title_label))
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/** One-off wallet events: the initialization results become a dialog flag or a snackbar. */
private suspend fun handleWalletUiEvent(
    event: Any?,
    snackbarHostState: SnackbarHostState,
    context: Context,
    view: View,
    showErrorView: MutableState<Boolean>,
    showAlreadyLinked: MutableState<Boolean>
) {
    // The flow is untyped (Flow<*>), so this check drops every event that is not an
    // InitializationResult.
    if (event is WalletViewModel.InitializationResult) {
        // A new WalletSnackbarEffect is built for each event from the current snackbar host,
        // context, view and the two flags.
        WalletSnackbarEffect(snackbarHostState, context, view, showErrorView, showAlreadyLinked).emit(event)
    }
}
