/*
 * Holds the ticket purchase screen state in a StateFlow and changes it as PurchaseAction events
 * arrive through onEvent. Adding or removing a ticket changes that ticket's quantity and one
 * remainingSlots counter shared by every ticket. It then recomputes the plus buttons and the
 * summary flag, and sends the whole ticket list to setBasket. Network and navigation events only
 * change flags, and a navigation value stays set until NavigationHandled clears it. Use-case and
 * repository flows are collected into PurchaseCollector instances, each given this view model and
 * an integer.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import be.evletor.mivb.mobile.core.BatchLogger
import collector.PurchaseCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preference.AppPreferencesStore
import app.payment.events.FetchBasket
import app.payment.events.InfoClicked
import app.payment.events.NavigateBack
import app.payment.events.NavigateForward
import app.payment.events.NavigateToSummary
import app.payment.events.NavigationHandled
import app.payment.events.PurchaseAction
import app.payment.events.PurchaseState
import brupassusecase.GetProductsUseCase
import brupassusecase.GetTravellersUseCase

class PurchaseViewModel(
    private val getPurchaseAvailability: GetProductsUseCase,
    private val setBasket: GetTravellersUseCase,
    private val isFreeTravelUseCase: IsFreeTravelUseCase,
    private val batchLogger: BatchLogger,
    private val sharedPreferencesUtil: AppPreferencesStore
) : ViewModel() {

    /**
     * Internal, so code elsewhere in the module can write it, while callers outside the module
     * only see the read-only state below.
     */
    internal val mutableState = MutableStateFlow(PurchaseState())
    val state: StateFlow<PurchaseState> = mutableState.asStateFlow()

    fun onEvent(event: PurchaseAction) {
        when (event) {
            PurchaseAction.OnStart -> {
                viewModelScope.launch {
                    // collect suspends until the flow completes, and each emission goes to a
                    // PurchaseCollector built with this view model and 1.
                    isFreeTravelUseCase().collect(PurchaseCollector(this@PurchaseViewModel, 1))
                }

            }

            FetchBasket -> {
                // Falls back to a fixed placeholder when no wallet id is stored, so the session
                // always starts with a non-null id.
                val walletId = sharedPreferencesUtil.getGalvinorWalletId() ?: "No walletId"
                batchLogger.startSession("PurchaseFlow", walletId)

                viewModelScope.launch {
                    // collect below suspends until the flow completes, so isLoading stays true for
                    // the whole fetch and is reset only afterwards.
                    mutableState.update { it.copy(isLoading = true) }

                    getPurchaseAvailability.galvinorRepository.getPurchaseAvailability()
                        .collect(PurchaseCollector(this@PurchaseViewModel, 0))

                    mutableState.update { it.copy(isLoading = false) }
                }
            }

            is PurchaseAction.AddTicket -> {
                val ticketId = event.ticketId
                val currentState = state.value
                // One slot pool covers all tickets, so each add spends a slot. With 2 remaining,
                // one add leaves 1 and every plus stays enabled. With 1 remaining, it leaves 0 and
                // every plus is disabled.
                val currentRemaining = currentState.remainingSlots

                val updatedList = currentState.ticketStates.map { item ->
                    if (item.ticket.id == ticketId) {
                        // A null quantity counts as 0, so the first add gives 1.
                        val updatedTicket = item.ticket.copy(
                            quantity = (item.ticket.quantity ?: 0) + 1
                        )
                        item.copy(
                            ticket = updatedTicket,
                            isPlusEnabled = (currentRemaining - 1) > 0
                        )
                    } else {
                        // other tickets' plus enabled depends only on whether other slots remain
                        item.copy(
                            isPlusEnabled = (currentRemaining - 1) > 0
                        )
                    }
                }

                val anyTicketCount = updatedList.any { (it.ticket.quantity ?: 0) > 0 }
                // Uses isOnLine from the snapshot read above; the summary needs at least one
                // positive quantity and a connection.
                val summaryEnabled = anyTicketCount && currentState.isOnLine

                // Writes values derived from the snapshot taken when the event started, not from
                // the state at the moment of the write.
                mutableState.update {
                    it.copy(
                        ticketStates = updatedList,
                        remainingSlots = currentRemaining - 1,
                        isSummaryEnabled = summaryEnabled
                    )
                }

                viewModelScope.launch {
                    // Read after the update, so the basket carries the new quantities; it includes
                    // every ticket, even those at zero.
                    val tickets = state.value.ticketStates.map { it.ticket }
                    setBasket.galvinorRepository.setBasket(ArrayList(tickets))
                        .collect(PurchaseCollector(this@PurchaseViewModel, 2))
                }
            }

            is PurchaseAction.RemoveTicket -> {
                val ticketId = event.ticketId
                val currentState = state.value
                val currentRemaining = currentState.remainingSlots

                val updatedList = currentState.ticketStates.map { item ->
                    if (item.ticket.id == ticketId) {
                        // decrement but not below 0
                        val newQty = (item.ticket.quantity ?: 0).minus(1).coerceAtLeast(0)
                        val updatedTicket = item.ticket.copy(
                            quantity = newQty
                        )
                        // With 0 remaining, one removal makes it 1, so the plus button is
                        // re-enabled on every ticket.
                        item.copy(
                            ticket = updatedTicket,
                            isPlusEnabled = (currentRemaining + 1) > 0
                        )
                    } else {
                        item.copy(
                            isPlusEnabled = (currentRemaining + 1) > 0
                        )
                    }
                }

                val anyTicketCount = updatedList.any { (it.ticket.quantity ?: 0) > 0 }
                val summaryEnabled = anyTicketCount && currentState.isOnLine

                // Gives the slot back, mirroring the decrement in AddTicket.
                mutableState.update {
                    it.copy(
                        ticketStates = updatedList,
                        remainingSlots = currentRemaining + 1,
                        isSummaryEnabled = summaryEnabled
                    )
                }

                viewModelScope.launch {
                    val tickets = state.value.ticketStates.map { it.ticket }
                    setBasket.galvinorRepository.setBasket(ArrayList(tickets))
                        .collect(PurchaseCollector(this@PurchaseViewModel, 2))
                }
            }

            is InfoClicked -> {
                // Sets navigation to NavigateBack, which stays in state until NavigationHandled
                // resets it.
                mutableState.update { it.copy(navigation = NavigateBack) }
            }

            is NavigateToSummary -> {
                mutableState.update { it.copy(navigation = NavigateForward) }
            }

            is NavigationHandled -> {
                // Clears the request so later state emissions no longer carry it.
                mutableState.update { it.copy(navigation = null) }
            }

            is PurchaseAction.OnNetworkStatusChanged -> {
                mutableState.update { current ->
                    val canProceed = event.isConnected && current.ticketStates.any { (it.ticket.quantity ?: 0) > 0 }
                    current.copy(isSummaryEnabled = canProceed, isOnLine = event.isConnected)
                }
            }
        }
    }
}
