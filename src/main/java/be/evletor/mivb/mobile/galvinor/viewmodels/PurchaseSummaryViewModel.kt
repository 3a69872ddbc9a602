/*
 * Drives the purchase summary screen through one immutable state in a StateFlow, which every event
 * handler replaces with a copy. OnCreate loads the basket into tickets and a formatted total.
 * PayClicked validates those tickets and posts a payment navigation, which stays in the state
 * until NavigationHandled clears it. On resume, a stored transaction id starts a status fetch, and
 * its result stays until the status screen is dismissed, which ends the logger session. Every
 * handler that enables Pay requires the terms box to be ticked and the device to be online, and a
 * status fetch holds Pay off while it runs.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.BatchLoggerException
import app.util2.PriceFormatter
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import ticket.purchase.TicketMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment.events.OnCreate
import app.payment.events.PayClicked
import app.payment.events.PaymentEvent
import app.payment.events.PurchaseNavigation
import app.payment.events.PurchaseSummaryState
import user.model.ErrorState
import user.model.Success
import brupassusecase.CreateOrderUseCase
import brupassusecase.GetOrderUseCase
import brupassusecase.SaveOrderIdUseCase
import brupassusecase.GetTransactionIdUseCase
import brupassusecase.PayOrderUseCase

internal class PurchaseSummaryViewModel constructor(
    private val saveOrderIdUseCase: SaveOrderIdUseCase,
    private val getTransactionIdUseCase: GetTransactionIdUseCase,
    private val getBasketUseCase: CreateOrderUseCase,
    private val getPaymentStatusUseCase: GetOrderUseCase,
    private val validateBasketUseCase: PayOrderUseCase,
    private val batchLogger: BatchLogger,
): ViewModel() {

    /**
     * Mutable backing state that only this class writes; screens read it through the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(PurchaseSummaryState())
    internal val uiState: StateFlow<PurchaseSummaryState> = _uiState.asStateFlow()

    internal fun onEvent(event: PaymentEvent) {
        when (event) {
            OnCreate -> {
                _uiState.update { it.copy(isLoading = true) }
                viewModelScope.launch {
                    // The basket flow is collected to completion, and each Success carrying
                    // BasketInformation with tariffs replaces the whole ticket list, so the last
                    // such emission wins.
                    getBasketUseCase.repository.getBasket().collect { event ->
                        // The SDK's basket becomes the summary's tickets.
                        ((event as? Success<*>)?.data as? BasketInformation)?.tariffs?.let { tariffs ->
                            _uiState.update { it.copy(tickets = tariffs.map { tariff -> TicketMapper.fromTariff(tariff) }) }
                        }
                    }
                    // Total price is the sum of price * quantity over all tickets
                    _uiState.update { it.copy(totalPrice = PriceFormatter.formatPrice(uiState.value.tickets.sumOf { (it.price ?: 0) * (it.quantity ?: 0) })) }
                    // This line and the total above run only after the basket flow completes. For
                    // example, prices 200 and 150 with quantities 2 and null give 200*2 + 150*0 =
                    // 400 passed to formatPrice.
                    _uiState.update { it.copy(isLoading = false) }
                }
            }

            is PaymentEvent.OnResume -> {
                // A canceled payment drops the stored order id, since putString with null removes
                // the key from SharedPreferences.
                if (event.isPaymentCanceled) {
                    // Clear the order id
                    saveOrderIdUseCase.preferences.preferences.edit().putString("KEY_GALVINOR_ORDER_ID", null).apply()
                } else {
                    // Fetch the payment status once a transaction id is stored
                    if (!getTransactionIdUseCase.preferences.preferences.getString("KEY_GALVINOR_TRANSACTION_ID", "").isNullOrEmpty()) {
                        // getString defaults to "", so an absent or empty transaction id skips the
                        // fetch.
                        fetchPaymentStatus()
                    }
                }
            }

            is PaymentEvent.TosChecked -> {
                // Pay needs the new tick state and the current online flag together, the same rule
                // OnNetworkStatusChanged applies from the other side.
                _uiState.update {
                    it.copy(
                        isPayEnabled = event.isChecked && it.isOnLine,
                        isTosChecked = event.isChecked,
                    )
                }
            }

            PayClicked -> {
                viewModelScope.launch {
                    batchLogger.logInfo("PurchaseFlow", "[PurchaseSummaryViewModel.buyTickets] Pay clicked")
                    _uiState.update { it.copy(isLoading = true) }
                    // isLoading stays true until the validation flow completes.
                    // The order's payment page (its URL) opens through the state's navigation (PurchaseSummaryObserver).
                    validateBasketUseCase.repository.validateBasket(uiState.value.tickets).collect { event ->
                        (event as? Success<*>)?.let { _uiState.update { it.copy(navigation = PurchaseNavigation.ToPayment(event.data as String)) } }
                    }
                    // Loading is cleared only once the validation flow completes; each Success
                    // before that replaces the navigation with its data as the payment URL.
                    _uiState.update { it.copy(isLoading = false) }
                }
            }

            is PaymentEvent.NavigationHandled -> {
                viewModelScope.launch { batchLogger.logInfo("PurchaseFlow", "[PurchaseSummaryViewModel.onEvent] Navigation handled for ${event.url}") }
                // A StateFlow hands its latest value to new collectors, so the navigation must be
                // cleared once handled or the payment page would open again.
                _uiState.update { it.copy(navigation = null) }
            }
            is PaymentEvent.PaymentStatusScreenDismissed -> {
                // Any status other than CAPTURED ends the session with a GalvinorPurchaseException
                // carrying "Payment failed"; CAPTURED ends it with no exception.
                val errorMessage: String? = if (event.paymentStatus != PaymentStatus.CAPTURED) {
                    "Payment failed"
                } else {
                    null
                }
                batchLogger.endSession("PurchaseFlow", errorMessage?.let { BatchLoggerException.GalvinorPurchaseException(it) })
                // Clearing the status keeps the status screen from being shown again for the same
                // fetch.
                _uiState.update { it.copy(paymentStatus = null) }
            }

            is PaymentEvent.OnNetworkStatusChanged -> {
                // Pay needs the new connection state and the current tick state together.
                _uiState.update {
                    it.copy(
                        isPayEnabled = event.isConnected && it.isTosChecked,
                        isOnLine = event.isConnected,
                    )
                }
            }
        }
    }

    private fun fetchPaymentStatus() {
        viewModelScope.launch {
            batchLogger.logInfo("PurchaseFlow", "[PurchaseSummaryViewModel.fetchPaymentStatus]")
            // Pay is switched off while the status request runs, so no new payment can start
            // before the result arrives.
            _uiState.update {
                it.copy(
                    isPaymentLoading = true,
                    isPayEnabled = false
                )
            }
            /*get pay status*/
            when (val result = getPaymentStatusUseCase.repository.getOrderStatus()) {
                is Success -> {
                    _uiState.update {
                        it.copy(
                            isPaymentLoading = false,
                            paymentStatus = result.data as PaymentStatus?,
                        )
                    }
                }
                is ErrorState -> {
                    // On error the previous paymentStatus is left in place, and other result types
                    // are ignored.
                    batchLogger.logError("PurchaseFlow", "Payment status failed")
                }
                else -> {}
            }
            // This runs after every outcome and reads the flags at that moment, so tick or network
            // changes made during the request decide whether Pay comes back.
            _uiState.update {
                it.copy(
                    isPaymentLoading = false,
                    isPayEnabled = it.isTosChecked && it.isOnLine,
                )
            }
        }
    }
}
