/*
 * Holds the ticket detail screen's state and turns screen events into ticket activation, analytics
 * events and QR-code updates. On creation it reads the operator and serial number from the
 * SavedStateHandle and loads the ticket. It then merges traveller data from the inspection data
 * and, for Operator.STIB tickets, streams a QR code for one traveller. onEvent routes each
 * ActivationEvent by operator: straight to activateTicket, through an identity confirmation that
 * keeps the choice in pendingOperator, or through a QR scanner modal first. State is a Compose
 * mutableStateOf read by getUiState and replaced whole by setUiState, while one-off errors leave
 * through the events flow.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import android.os.CountDownTimer
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetInspectionData
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetStibQrCode
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.line.domain.Operator
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import preferences.putBoolean
import app.defaults.TextSpec
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.CheckFreeTravel
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.CloseConnectionModal
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.DataError
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.CloseQrScan
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.IdentityConfirmationEditDisplayed
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.IdentityConfirmationModalDismissed
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.OnResume
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.OnStartSummary
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.QrCodeClicked
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.ShowConnectionModal
import app.payment.events.TicketDetailState
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent.ToggleFlashLight
import tracking.AnalyticsTracker
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.SkipEditNameChecker
import java.time.Duration
import java.time.LocalDateTime

/**
 * Every dependency comes in through the constructor. savedStateHandle supplies the "provider" and
 * "serialNumber" arguments, and "serialNumber" is read both in init and again after a successful
 * activation.
 */
class TicketDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    private val skipEditNameChecker: SkipEditNameChecker,
    private val getTicketPrefsUseCase: GetTicketPrefsUseCase,
    private val getTicketsUseCase: GetTicketsUseCase,
    private val activateTicket: ActivateTicket,
    private val getTicketUseCase: GetTicketUseCase,
    private val getInspectionData: GetInspectionData,
    private val getStibQrCode: GetStibQrCode,
    private val isFreeTravelUseCase: IsFreeTravelUseCase,
) : ViewModel() {

    /**
     * The initial state takes neverAskForIdentityConfirmation from skipEditNameChecker once, at
     * construction. Every other field keeps TicketDetailState's defaults until init or an event
     * replaces the state.
     */
    private val uiState = mutableStateOf(
        TicketDetailState(
            neverAskForIdentityConfirmation = skipEditNameChecker.shouldSkipEditName()
        )
    )
    /**
     * A Channel created without arguments is a rendezvous channel, so send suspends until a
     * collector of events takes the effect. receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<Effect>()

    val events = eventChannel.receiveAsFlow()

    init {
        // "provider" must hold the name of an Operator constant, since Operator.valueOf throws
        // IllegalArgumentException for any other string. A missing argument falls back to
        // Operator.STIB.
        val operator = savedStateHandle.get<String>("provider")
        trackScreenView(operator?.let { Operator.valueOf(it) } ?: Operator.STIB)
        val serial = savedStateHandle.get<String>("serialNumber")
        // Without a serialNumber argument nothing is loaded, and the state keeps its defaults
        // apart from what later events set.
        if (serial != null) {
            viewModelScope.launch {
                setUiState(getUiState().copy(isLoading = true))
                // Null emissions are skipped, so the last non-null ticket stays shown. collect
                // suspends until the flow completes, so every step below waits for that.
                getTicketUseCase(serial).collect { incomingTicket ->
                    incomingTicket?.let {
                        setUiState(
                            getUiState().copy(
                                ticket = it,
                                isLoading = false
                            )
                        )
                    }
                }

                // startCountdown reads the ticket's validityDate from state, so it has to run
                // after the ticket has been stored.
                startCountdown()
                getUiState().ticket?.serialNumber?.let {
                    // The inspection fetch runs in its own coroutine, so the Operator.STIB QR job
                    // below starts without waiting for it.
                    viewModelScope.launch {
                        setUiState(getUiState().copy(isLoading = true))
                        getInspectionData(it).collect { event ->
                            // The inspection data holds every ticket of the wallet; the one with this
                            // serial number brings its travellers (and their barcodes). For tickets
                            // not of SNCB the list keeps the shown ticket's length.
                            val inspected = ((event as? Success<*>)?.data as? List<*>)
                                ?.filterIsInstance<Ticket>()?.find { ticket -> ticket.serialNumber == it }
                            val current = getUiState().ticket
                            if (inspected != null && current != null) {
                                // Example: a shown Operator.STIB ticket with 3 travellers and an
                                // inspected ticket whose travellers are [A] gives [A, A, A]. With
                                // no inspected travellers, each slot gets a default Traveler(). An
                                // Operator.SNCB ticket takes the inspected list as it is, whatever
                                // its length.
                                val travelers = if (current.operator != Operator.SNCB) List(current.travelers.size) {
                                    inspected.travelers.firstOrNull() ?: Traveler()
                                } else inspected.travelers
                                setUiState(getUiState().copy(ticket = current.copy(travelers = travelers)))
                            } else if (event is ErrorState<*>) {
                                eventChannel.send(Effect.ActivationError(TextSpec.ResourceString(R.string.general_label_error)))
                            }
                        }
                        // This runs once the inspection flow has completed. It clears the loading
                        // flag and also closes the QR scanner.
                        setUiState(getUiState().copy(isLoading = false, displayQrScan = false))
                    }
                }
                // This check reads the ticket stored above, so it is skipped when no ticket
                // arrived.
                if (getUiState().ticket?.operator == Operator.STIB) {
                    viewModelScope.launch {
                        // The job is kept in stibQrCodeJob so that TravellerChanged, a successful
                        // activation and onCleared can cancel it.
                        startStibQrCodeJob()
                    }.also { stibQrCodeJob = it }.start()
                }
            }
        }
    }

    private var stibQrCodeJob: Job? = null
    /**
     * This is the index into the shown ticket's travellers whose QR code is fetched.
     * TravellerChanged sets it and startStibQrCodeJob reads it; it must stay below the travellers'
     * count, or the list write there throws.
     */
    private var selectedIndex = 0
    /**
     * Holds the operator chosen while identity confirmation was open, and
     * IdentityConfirmationValidated applies it. While it is null, that event passes a null ticket
     * to activateTicket, which then does nothing.
     */
    private var pendingOperator: Operator? = null

    /**
     * At most one timer runs from here, since startCountdown cancels the previous timer before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Coroutines launched in viewModelScope are cancelled by the ViewModel when it is cleared.
     * Here the Android timer and the QR job are also stopped and dropped.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
        stibQrCodeJob?.cancel()
        stibQrCodeJob = null
    }

    /**
     * Activation runs only when the ticket, camera view and lifecycle owner are all non-null;
     * otherwise the call does nothing. It launches and returns at once, then maps each state of
     * the ActivateTicket flow to UI state, an error effect or analytics.
     */
    private fun activateTicket(
        updatedTicket: Ticket?,
        cameraView: FrameLayout?,
        lifeCycleOwner: LifecycleOwner?
    ) {
        if (updatedTicket != null && cameraView != null && lifeCycleOwner != null) {
            viewModelScope.launch {
                // The loading indicator is shown for every operator except Operator.TEC, whose
                // scanner modal is already on screen when activation starts.
                setUiState(getUiState().copy(isLoading = updatedTicket.operator != Operator.TEC))
                activateTicket(cameraView, lifeCycleOwner, updatedTicket).collect {
                    when (it) {
                        is ErrorState -> {
                            // An error also closes the QR scanner, so the user is back on the
                            // ticket when the message appears.
                            setUiState(getUiState().copy(isLoading = false, displayQrScan = false))
                            // Only a camera-permission denial gets its own message.
                            eventChannel.send(
                                Effect.ActivationError(
                                    TextSpec.ResourceString(
                                        if (it.error == DataError.GalvinorError.CAMERA_PERMISSION_DENIED) R.string.galvinor_wallet_ticket_tec_camera_permission_denied_error_label
                                        else R.string.general_label_error
                                    )
                                )
                            )
                        }

                        is LoadingState -> Unit

                        is Success -> {
                            setUiState(getUiState().copy(isLoading = false))
                            // Once the ticket is active, the per-traveller QR stream stops and no
                            // longer writes into the travellers.
                            stibQrCodeJob?.cancel()
                            // The activated ticket is read again, now in use.
                            savedStateHandle.get<String>("serialNumber")?.let { serial ->
                                viewModelScope.launch {
                                    getTicketUseCase(serial).collect { ticket ->
                                        ticket?.let { setUiState(getUiState().copy(ticket = it)) }
                                    }
                                }
                            }
                            // The screen view is tracked again for the operator the ticket was
                            // activated with, falling back to Operator.STIB when it has none.
                            trackScreenView(updatedTicket.operator ?: Operator.STIB)
                            updatedTicket.operator?.let { operator ->
                                analyticsTracker.track(
                                    AnalyticsEvent(
                                        "Activation_Success", Type.EVENT, listOf(EventParam("operator", operator.name))
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the shown ticket stamped for activation now with the given operator, or null when no
     * ticket is loaded. Example: a tripDuration of 90 at 10:00 gives a validityDate of 11:30.
     * remainingTime is usually 89, because the second now() comes a moment later and toMinutes
     * truncates 89 minutes 59.99 seconds. With no tripDuration the window is 60 minutes.
     */
    private fun buildTicket(operator: Operator): Ticket? {
        val activationDate = LocalDateTime.now()
        val validityDate =
            activationDate.plusMinutes(
                getUiState().ticket?.tripDuration?.toLong() ?: 60
            )
        val remainingTime =
            Duration.between(
                LocalDateTime.now(), validityDate ?: LocalDateTime.now()
            ).toMinutes().toInt()
        return getUiState().ticket?.copy(
            operator = operator,
            activationDate = activationDate,
            validityDate = validityDate,
            remainingTime = remainingTime
        )
    }

    /** The state the screen shows. */
    fun getUiState() = uiState.value
    /**
     * The whole state is replaced at once; being Compose state, the change recomposes any
     * composition that reads getUiState.
     */
    private fun setUiState(uiState: TicketDetailState) {
        this.uiState.value = uiState
    }

    fun trackScreenView(operator: Operator) {
        // The when has no else branch, so it covers every Operator constant. Adding a constant
        // will not compile until it gets a screen name here.
        val screenName: String = when (operator) {
            Operator.STIB -> "Wal_TicketDetails_STIB"
            Operator.DELIJN -> "Wal_TicketDetails_DeLijn"
            Operator.TEC -> "Wal_TicketDetails_TEC"
            Operator.SNCB -> "Wal_TicketDetails_SNCB"
        }
        analyticsTracker.track(
            event = AnalyticsEvent(
                eventName = screenName, eventType = Type.SCREEN_VIEW
            )
        )
    }

    /**
     * This is the single entry point for screen events. Each branch updates state, tracks
     * analytics or starts activation, and nothing is returned to the caller.
     */
    fun onEvent(event: ActivationEvent) {
        when (event) {
            is ActivationEvent.ActivateAnotherTicket -> {
                // Builds numberOfTravellers empty travellers; for example, 2 gives [Traveler(),
                // Traveler()]. A count of 0 or less gives an empty list, since 1..0 is empty.
                val travellers = (1..event.numberOfTravellers).map {
                    Traveler()
                }
                val activationDate = LocalDateTime.now()
                val validityDate =
                    activationDate.plusMinutes(
                        getUiState().ticket?.tripDuration?.toLong() ?: 60
                    )
                val remainingTime =
                    Duration.between(
                        LocalDateTime.now(), validityDate ?: LocalDateTime.now()
                    ).toMinutes().toInt()
                // TravellerCount comes from the shown ticket, not the new traveller list, and
                // reads "null" when no ticket is loaded. TicketActivationPath ends with the shown
                // ticket's operator, or with nothing when it has none.
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Activate_Ticket_Operator_Choice", params = listOf(
                            EventParam("operator", event.operator.name), EventParam(
                                "TravellerCount", getUiState().ticket?.travelers?.size.toString()
                            ), EventParam(
                                "TicketActivationPath", "Wal_TicketDetails_" + when (getUiState().ticket?.operator) {
                                    Operator.STIB -> "STIB"
                                    Operator.DELIJN -> "DeLijn"
                                    Operator.TEC -> "TEC"
                                    Operator.SNCB -> "SNCB"
                                    else -> ""
                                }
                            )
                        )
                    )
                )
                // The ticket gets the new operator, fresh travellers and a validity window
                // computed as in buildTicket. activateTicket works in its own coroutine, so
                // startCountdown below runs before activation has finished.
                activateTicket(
                    getUiState().ticket?.copy(
                        operator = event.operator,
                        activationDate = LocalDateTime.now(),
                        validityDate = validityDate,
                        remainingTime = remainingTime,
                        travelers = travellers
                    ), event.cameraView, event.lifeCycleOwner
                )
                // countdown ticket
                startCountdown()
            }

            IdentityConfirmationModalDismissed -> {
                setUiState(getUiState().copy(displayIdentityConfirmation = false))
            }

            is ActivationEvent.IdentityConfirmationValidated -> {
                // The choice is written both to state and to preferences under
                // KEY_GALVINOR_SKIP_EDIT_NAME, so it outlasts this screen.
                setUiState(
                    getUiState().copy(
                        displayIdentityConfirmation = false,
                        neverAskForIdentityConfirmation = event.neverAskForNameEdit
                    )
                )
                getTicketPrefsUseCase.preferences.preferences.putBoolean(
                    "KEY_GALVINOR_SKIP_EDIT_NAME",
                    event.neverAskForNameEdit
                )
                // Activation resumes with the operator stored when the confirmation opened. The
                // ticket receives only that operator, not new dates or travellers.
                activateTicket(
                    pendingOperator?.let { operator ->
                        getUiState().ticket?.copy(operator = operator)
                    },
                    event.cameraView,
                    event.lifeCycleOwner
                )
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Personal_Info_Correct", Type.EVENT, listOf(
                            EventParam(
                                "DontAskMeAgain", event.neverAskForNameEdit.toString()
                            )
                        )
                    )
                )
            }

            is ActivationEvent.ActivateTicket -> {
                // The ticket is built before the branch but is used only in the else case.
                val updatedTicket = buildTicket(operator = event.operator)
                when {
                    ((event.operator == Operator.SNCB) || (event.operator == Operator.DELIJN)) && !skipEditNameChecker.shouldSkipEditName() -> {
                        pendingOperator = event.operator
                        setUiState(getUiState().copy(displayIdentityConfirmation = true))
                        analyticsTracker.track(
                            AnalyticsEvent(
                                "Wal_IdentityConfirmation", eventType = Type.SCREEN_VIEW
                            )
                        )
                    }

                    // TEC first shows the QR scanner; activation continues with OnQRScanModalDisplayed.
                    event.operator == Operator.TEC -> {
                        setUiState(getUiState().copy(displayQrScan = true))
                    }

                    else -> {
                        activateTicket(updatedTicket, event.cameraView, event.lifeCycleOwner)
                    }
                }
            }

            is ActivationEvent.TravellerChanged -> {
                // The running QR stream is cancelled before the index changes, so the old stream
                // does not keep writing while the new traveller is selected.
                stibQrCodeJob?.cancel()
                selectedIndex = event.currentTravellerIndex
                if (getUiState().ticket?.operator == Operator.STIB)
                    viewModelScope.launch {
                        startStibQrCodeJob()
                    }.also { stibQrCodeJob = it }.start()
            }

            QrCodeClicked -> {
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Click_Button", params = listOf(
                            EventParam(
                                "ButtonType", "QR code"
                            )
                        )
                    )
                )
            }

            // Returning to the screen closes the scanner and restarts the countdown from the
            // current ticket's validityDate.
            OnResume -> setUiState(
                getUiState().copy(
                    displayQrScan = false
                )
            ).also {
                startCountdown()
            }

            // Does nothing while qrCodeReader is null.
            ToggleFlashLight -> {
                getTicketsUseCase.repository.qrCodeReader?.onUserPressedOnLight()

            }

            is OnStartSummary -> {
                // This always reports the Operator.STIB screen name, whatever the ticket's
                // operator.
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Wal_TicketDetails_STIB", eventType = Type.SCREEN_VIEW
                    )
                )
            }

            is ShowConnectionModal -> {
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Make_Transfer", eventType = Type.EVENT
                    )
                )
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Wal_OperatorChoice", eventType = Type.SCREEN_VIEW
                    )
                )
            }

            is ActivationEvent.MakeAConnexion -> {
                analyticsTracker.track(
                    AnalyticsEvent(
                        "MakeTransfer_OperatorChoice", params = listOf(
                            EventParam("operator", event.operator.name)
                        )
                    )
                )
                // The routing matches ActivateTicket, except that the direct path copies only the
                // operator onto the ticket and keeps its dates and travellers.
                when {
                    ((event.operator == Operator.SNCB) || (event.operator == Operator.DELIJN)) && !skipEditNameChecker.shouldSkipEditName() -> {
                        pendingOperator = event.operator
                        setUiState(getUiState().copy(displayIdentityConfirmation = true))
                        analyticsTracker.track(
                            AnalyticsEvent(
                                "Wal_IdentityConfirmation", eventType = Type.SCREEN_VIEW
                            )
                        )
                    }

                    event.operator == Operator.TEC -> {
                        setUiState(getUiState().copy(displayQrScan = true))
                    }

                    else -> {
                        activateTicket(
                            getUiState().ticket?.copy(operator = event.operator),
                            event.cameraView,
                            event.lifeCycleOwner
                        )
                    }
                }
            }

            IdentityConfirmationEditDisplayed -> {
                analyticsTracker.track(
                    AnalyticsEvent(
                        "Wal_CheckPersonalInfo", eventType = Type.SCREEN_VIEW
                    )
                )
            }

            CloseQrScan -> {
                setUiState(getUiState().copy(displayQrScan = false))
            }

            // Changes no state and tracks nothing.
            CloseConnectionModal -> Unit

            is ActivationEvent.OnQRScanModalDisplayed -> {
                // This is the second step of the Operator.TEC path: with the scanner modal shown,
                // the ticket is built with fresh dates and activated using the modal's camera
                // view.
                activateTicket(buildTicket(operator = Operator.TEC), event.cameraView, event.lifeCycleOwner)
            }

            // Each event starts another collector, and every one of them writes
            // isFreeDayTravel.
            CheckFreeTravel -> {
                viewModelScope.launch {
                    isFreeTravelUseCase().collect {
                        setUiState(getUiState().copy(isFreeDayTravel = it))
                    }
                }
            }
        }
    }

    /**
     * The timer's length is the time from now to the ticket's validityDate, ticking every 1000 ms;
     * for example, a validityDate 30 minutes ahead gives 1,800,000 ms. With no ticket or no
     * validityDate the length is zero. onTick and onFinish are empty, so the timer changes no
     * state.
     */
    private fun startCountdown() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
            Duration.between(
                LocalDateTime.now(), getUiState().ticket?.validityDate ?: LocalDateTime.now()
            ).toMillis(), 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {

            }
        }.apply {
            start()
        }
    }

    /**
     * These are one-off effects sent through eventChannel. ActivationError carries the text to
     * show.
     */
    sealed class Effect {
        data class ActivationError(val message: TextSpec) : Effect()
    }

    /**
     * Collects getStibQrCode for the selected traveller of the shown ticket, with remainingTime
     * plus 60 as the third argument. For example, a remainingTime of 45 gives 105, and a missing
     * one gives 60. Without a ticket serial number nothing is collected and the result is null.
     */
    private suspend fun startStibQrCodeJob() = getUiState().ticket?.serialNumber?.let {
        getStibQrCode(selectedIndex, it, ((getUiState().ticket?.remainingTime ?: 0) + 60).toLong()).collect {
            when (it) {
                is ErrorState -> eventChannel.send(Effect.ActivationError(TextSpec.ResourceString(R.string.general_label_error)))
                is LoadingState -> Unit
                is Success -> {
                    // Each barcode text becomes the QR code of the selected traveller.
                    val travelers = getUiState().ticket?.travelers?.toMutableList() ?: mutableListOf()
                    // The Success data must be a String, or the cast throws ClassCastException.
                    // With no ticket the list is empty, so writing at index 0 throws
                    // IndexOutOfBoundsException.
                    travelers[selectedIndex] = travelers[selectedIndex].copy(qrCode = it.data as String)
                    setUiState(getUiState().copy(ticket = getUiState().ticket?.copy(travelers = travelers)))
                }
            }
        }
    }

    companion object
}
