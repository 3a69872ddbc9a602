/*
 * Holds the wallet screen's Compose state and turns screen events into state changes, analytics
 * calls and one-off events. All changes go through `onEvent`. A ticket is activated in a fixed
 * order: `ActivateTicketClicked` stores a pending ticket. `OperatorAndTravellersSelected` then
 * fills in its operator and travellers. From there the flow goes to identity confirmation, to the
 * QR scan modal or straight to `activateTicket`, which consumes the pending ticket. One-off events
 * go out through `eventChannel` and are read from `eventFlow`. Every state change replaces
 * `uiState` with a copy.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import analytics.AnalyticsTracker
import android.os.CountDownTimer
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Operator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import preferences.saveBoolean
import user.model.ErrorState
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.GetWalletUseCase
import brupassusecase.RefreshWalletUseCase
import brupassusecase.SkipEditNameChecker
import user.model.Success
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.BuyTicket
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.CloseQrScan
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.Dismiss
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.IdentityConfirmationDismissed
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.IdentityConfirmationEditDisplayed
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.Logout
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.OnActivateTicketModalDismissed
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.OnIdentityConfirmationModalDismissed
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.OnPause
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.QrScanOnResume
import wallet.TicketCountDownTimer
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent.ToggleFlashLight
import app.payment.events.WalletState
import java.time.Duration
import java.time.LocalDateTime

class WalletViewModel(
    internal val analyticsTracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val getWalletUseCase: GetWalletUseCase,
    private val skipEditNameChecker: SkipEditNameChecker,
    private val getTicketPrefsUseCase: GetTicketPrefsUseCase,
    private val refreshWalletUseCase: RefreshWalletUseCase,
    private val activateTicket: ActivateTicket,
    private val getTicketsUseCase: GetTicketsUseCase,
    ) : ViewModel() {

    /**
     * Holds at most one live countdown: `startTicker` cancels the old one before it stores a new
     * one, and `onCleared` stops it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * `neverAskForNameEdit` is read from the checker only once, at construction. Later changes
     * come from `IdentityConfirmationValidated`.
     */
    var uiState by mutableStateOf(WalletState(neverAskForNameEdit = skipEditNameChecker.shouldSkipEditName()))
        internal set

    /**
     * `Channel()` has rendezvous capacity, so each `send` suspends its coroutine until the screen
     * receives the event. `receiveAsFlow` hands each event to one collector only.
     */
    internal val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Sent on `eventChannel` when the SDK fails to re-initialise in `QrScanOnResume`.
     */
    sealed class InitializationResult {
        data class InitializationError(val error: DataError) : InitializationResult()
    }

    /**
     * Counts down to the `validityDate` of the activated ticket with the largest `remainingTime`.
     * For example, with active tickets at 5 and 20 minutes, the timer runs to the 20-minute
     * ticket's date. A missing date falls back to now, which gives 0 ms. Nothing happens when no
     * ticket is activated.
     */
    fun startTicker() {
        viewModelScope.launch {
            val activeTickets = uiState.tickets.filter { it.isActivated }
            if (activeTickets.isNotEmpty()) {
                val countDownTo = activeTickets.maxByOrNull { it.remainingTime }?.validityDate
                    ?: LocalDateTime.now()
                val countdownMillis =
                    Duration.between(LocalDateTime.now(), countDownTo).toMillis()

                // Cancelling first keeps repeated calls from leaving older timers running.
                countDownTimer?.cancel()
                countDownTimer = TicketCountDownTimer(countdownMillis, this@WalletViewModel).start()
            }
        }
    }

    companion object {
        /**
         * `savedStateHandle` key. When it is true after a successful re-init with tickets present,
         * activation of the first ticket opens once, and then the key is reset to false.
         */
        const val ACTIVATE_TICKET = "activateTicket"
    }

    /**
     * `CountDownTimer` is not bound to `viewModelScope`, so it has to be cancelled by hand here.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * With a null layout, only `CameraViewUnavailable` is sent. The loader, the pending ticket and
     * the scan flag are left as they were.
     */
    private fun activateTicket(layout: FrameLayout?, lifecycleOwner: LifecycleOwner) {
        viewModelScope.launch {
            if (layout == null) {
                eventChannel.send(CameraViewUnavailable)
                return@launch
            }

            // No loader for TEC, the QR scan modal is shown instead
            val operator = uiState.pendingTicket?.operator ?: Operator.STIB
            uiState = uiState.copy(isLoading = operator != Operator.TEC)

            val ticket = uiState.pendingTicket
            if (ticket != null) {
                // Each emission of the activation flow triggers a full ticket refresh; an error is
                // first reported to the screen.
                activateTicket(layout, lifecycleOwner, ticket).collect {
                    if (it is ErrorState<*>) eventChannel.send(ActivationError)
                    fetchTickets()
                }
            }
            // Runs whatever the outcome, including when there was no pending ticket, so the
            // pending ticket is always consumed once, and the TEC scan sheet it opened closes.
            uiState = uiState.copy(isLoading = false, pendingTicket = null, displayQrScan = false)
            trackMobileTicketsScreen()
        }
    }

    /**
     * Suspends until the tickets flow completes. Each `Success` replaces the list with the
     * `Ticket` elements of its data and drops anything else. Other emissions leave the previous
     * tickets in place.
     */
    internal suspend fun fetchTickets() {
        uiState = uiState.copy(isLoading = true)
        getTicketsUseCase().collect { event ->
            (event as? Success<*>)?.let { uiState = uiState.copy(tickets = (it.data as List<*>).filterIsInstance<Ticket>()) }
        }
        uiState = uiState.copy(isLoading = false)
    }

    /**
     * Logs two events per call: an in-app event and a screen view.
     */
    private fun trackMobileTicketsScreen() {
        analyticsTracker.track(AnalyticsEvent(eventName = "Wal_MobileTickets_InApp"))
        analyticsTracker.track(AnalyticsEvent(eventName = "Wal_MobileTickets", eventType = Type.SCREEN_VIEW))
    }

    /**
     * Branches that only touch state take effect at once. Branches that need the SDK, activation
     * or a refresh run in `viewModelScope` and finish later.
     */
    fun onEvent(event: WalletEvent) {
        when (event) {
            // Only hides the scan sheet; the pending ticket is kept.
            OnPause -> uiState = uiState.copy(
                displayQrScan = false,
            )

            is QrScanOnResume -> {
                trackMobileTicketsScreen()
                viewModelScope.launch {
                    // The screen analytics above are still tracked in this case.
                    if (uiState.pendingTicket?.operator == Operator.TEC) {
                        // A pending TEC ticket goes through the QR scan modal
                        return@launch
                    }

                    uiState = uiState.copy(isLoading = true)

                    // Re-init the SDK, then refresh the tickets
                    val initialization = getWalletUseCase.repository.initSdk()
                    fetchTickets()
                    when (initialization) {
                        is ErrorState -> {
                            // The send suspends until the screen collects it, so `uiState.error`
                            // is set only after that.
                            eventChannel.send(
                                InitializationResult.InitializationError(
                                    (initialization.error as DataError.GalvinorError)
                                )
                            )
                            uiState = uiState.copy(
                                error = initialization.error
                            )
                        }

                        else -> {
                            // Uses the first ticket of the freshly fetched list. The recursive
                            // `onEvent` call stores it as the pending ticket.
                            if (savedStateHandle.get<Boolean>(ACTIVATE_TICKET) == true
                                && uiState.tickets.isNotEmpty()
                            ) {
                                onEvent(
                                    WalletEvent.ActivateTicketClicked(uiState.tickets[0])
                                )
                                savedStateHandle[ACTIVATE_TICKET] = false
                            }
                        }
                    }
                    uiState = uiState.copy(isLoading = false)
                }
            }

            is WalletEvent.ActivateTicketClicked -> {
                uiState = uiState.copy(pendingTicket = event.ticket)

                // A null `remainingTrip` counts as 0. For example, 3 trips log the
                // operator/traveller choice screen, while 1 or 0 log the activate screen.
                if ((uiState.pendingTicket?.remainingTrip ?: 0) > 1) {
                    analyticsTracker.track(AnalyticsEvent(eventName = "Wal_OperatorAndTravellerChoice", eventType = Type.SCREEN_VIEW))
                }
                else{
                    analyticsTracker.track(
                        AnalyticsEvent(eventName = "Wal_ActivateTicket", eventType = Type.SCREEN_VIEW))
                }

            }


            is WalletEvent.OperatorAndTravellersSelected -> {
                // When no ticket is pending, it stays null. `numberOfTravellers` of 3 gives three
                // default travellers; 0 or a negative count gives an empty list.
                uiState = uiState.copy(
                    pendingTicket = uiState.pendingTicket?.copy(
                        operator = event.operator,
                        travelers = buildList<Traveler> {
                            for (index in 0 until event.numberOfTravellers) add(Traveler())
                        }
                    )
                )

                // With no pending ticket, the operator param is empty and `TravellerCount` becomes
                // the text "null".
                analyticsTracker.track(
                    AnalyticsEvent(eventName = "Activate_Ticket_Operator_Choice",
                    params = listOf(EventParam(name = "operator", value = uiState.pendingTicket?.operator?.name?:""),
                        EventParam(name = "TravellerCount", value = uiState.pendingTicket?.travelers?.size.toString()),
                        EventParam(name = "TicketActivationPath",value="Wal_MobileTickets")
                    )
                ))


                // SNCB and De Lijn ask for identity confirmation unless the checker says to skip
                // it. The checker is queried again here instead of reading `uiState`. TEC opens
                // the scan modal, and activation starts later from `OnQRScanModalDisplayed`. Every
                // other operator activates at once.
                if ((event.operator == Operator.SNCB || event.operator == Operator.DELIJN) &&
                    skipEditNameChecker.shouldSkipEditName().not()
                ) {
                    uiState = uiState.copy(
                        displayIdentityConfirmation = true
                    )
                    analyticsTracker.track(AnalyticsEvent(eventName = "Wal_IdentityConfirmation", eventType = Type.SCREEN_VIEW))
                } else if (event.operator == Operator.TEC) {
                    uiState = uiState.copy(displayQrScan = true)
                } else {
                    activateTicket(
                        layout = event.cameraView,
                        lifecycleOwner = event.lifeCycleOwner
                    )
                }

            }

            is WalletEvent.IdentityConfirmationValidated -> {
                uiState = uiState.copy(
                    displayIdentityConfirmation = false,
                    neverAskForNameEdit = event.neverAskForNameEdit
                )
                // Saves the choice before activation so later checks by `skipEditNameChecker` can
                // see it. Activation runs in a coroutine, so the analytics below are logged before
                // it finishes.
                getTicketPrefsUseCase.preferences.preferences.saveBoolean("KEY_GALVINOR_SKIP_EDIT_NAME", event.neverAskForNameEdit)
                activateTicket(layout = event.cameraView, lifecycleOwner = event.lifeCycleOwner)

                analyticsTracker.track(AnalyticsEvent("Personal_Info_Correct", Type.EVENT, params = listOf(
                    EventParam(name = "DontAskMeAgain", value = event.neverAskForNameEdit.toString())
                )))

            }

            // Unlike `CloseQrScan`, this keeps the pending ticket.
            IdentityConfirmationDismissed -> {
                uiState = uiState.copy(displayIdentityConfirmation = false)
            }

            CloseQrScan -> {
                trackMobileTicketsScreen()
                uiState = uiState.copy(displayQrScan = false, pendingTicket = null)
            }

            // Does nothing when no QR code reader is set.
            ToggleFlashLight -> refreshWalletUseCase.repository.qrCodeReader?.onUserPressedOnLight()

            is WalletEvent.OnQRScanModalDisplayed -> {
                // The TEC path resumes here once the scan modal supplies its camera view.
                activateTicket(layout = event.cameraView, lifecycleOwner = event.lifeCycleOwner)
            }

            IdentityConfirmationEditDisplayed -> {

                analyticsTracker.track(AnalyticsEvent(eventName = "Wal_CheckPersonalInfo", eventType = Type.SCREEN_VIEW))
            }

            BuyTicket ->{
                analyticsTracker.track(AnalyticsEvent(eventName = "Buy_Tickets"))
            }

            OnActivateTicketModalDismissed->{
                trackMobileTicketsScreen()

            }
            Logout ->{
                // Only turns the loader on; nothing in this class turns it off for logout.
                uiState = uiState.copy(isLoading = true)

            }
            is OnIdentityConfirmationModalDismissed ->{
                uiState = uiState.copy(displayIdentityConfirmation = false)
                trackMobileTicketsScreen()

            }
            Dismiss ->{
                // The refresh runs in the background, and the analytics event is logged without
                // waiting for it.
                viewModelScope.launch {
                    fetchTickets()
                }
                analyticsTracker.track(AnalyticsEvent(eventName = "Travel_Now_Or_Later", params = listOf(
                    EventParam(name = "TravelNowOrLater", value = "TravelLater")
                )))

            }
        }
    }
}
