/*
 * Keeps the operator picker's state in a public Compose MutableState and updates it from events.
 * OnStart launches a coroutine in viewModelScope that collects the free-travel flow and copies
 * each emitted value into isFreeDayTraveller. The other two events overwrite the ticket count or
 * the selected operator directly.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent.OnStart
import app.payment.events.OperatorPickerState
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import kotlinx.coroutines.launch

class OperatorPickerViewModel(
    private val isFreeTravelUseCase: IsFreeTravelUseCase,
) : ViewModel() {

    val state: MutableState<OperatorPickerState> = mutableStateOf(OperatorPickerState())

    fun onEvent(event: OperatorPickerEvent) {

        when (event) {
            // Every OnStart launches another collector, and each one runs until the flow completes
            // or viewModelScope is cancelled.
            OnStart -> viewModelScope.launch {
                isFreeTravelUseCase().collect { isFreeTravel ->
                    state.value = state.value.copy(isFreeDayTraveller = isFreeTravel)
                }
            }

            is OperatorPickerEvent.NumberOfTicketChanged -> {
                state.value = state.value.copy(numberOfTicket = event.value)
            }

            is OperatorPickerEvent.OperatorSelected -> {
                state.value = state.value.copy(selectedOperator = event.operator)
            }
        }
    }

    override fun onCleared() {
    }

}
