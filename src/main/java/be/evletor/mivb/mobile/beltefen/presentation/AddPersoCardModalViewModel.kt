/*
 * Holds the modal's state in a Compose state object and turns incoming events into state changes
 * or a card link. Birth date and error updates copy the current state. Validate starts a coroutine
 * that builds a Beltefen from the stored id and birth date, then collects linkCard's flow with an
 * AddPersoCardStateCollector. handleSuccess and handleError put the outcome on resultChannel,
 * which the screen reads through results. handleSuccess waits for updateBeltefen to finish before
 * it sends.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import analytics.AnalyticsTracker
import app.defaults.TextSpec
import app.beltefen.presentation.AddPersoCardModalState
import app.beltefen.presentation.Validate
import mobibusecase.LinkCard
import mobibusecase.UpdateBeltefen
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddPersoCardModalViewModel(val linkCard: LinkCard, val updateBeltefen: UpdateBeltefen, val analyticsTracker: AnalyticsTracker) : ViewModel() {


    /**
     * Compose state, so composables that read getState are redrawn after setState replaces the
     * value.
     */
    private val state = mutableStateOf(
        AddPersoCardModalState()
    )

    fun getState() = state.value

    /**
     * Rendezvous channel: each send suspends until a collector of results takes the value, and
     * each value reaches only one collector.
     */
    val resultChannel = Channel<AddPersoCardResult>()
    val results = resultChannel.receiveAsFlow()

    /**
     * Reports an AddBeltefenValidate analytics event with type PERSO and the outcome as the text
     * true or false.
     */
    fun trackValidation(success: Boolean) {
        analyticsTracker.track(
            AnalyticsEvent(
                eventName = "AddBeltefenValidate",
                eventType = Type.EVENT,
                listOf(
                    EventParam(name = "BeltefenType", value = "PERSO"),
                    EventParam(name = "Success", value = success.toString())
                )
            )
        )
    }

    fun onEvent(event: AddPersoCardEvent) {
        when (event) {
            is AddPersoCardEvent.BirthDateChanged -> {
                state.value.let {
                    // Converts epoch milliseconds to a date in the device time zone, so 0 becomes
                    // 1970-01-01 in UTC but 1969-12-31 west of it; the error is also cleared.
                    event.birthDate?.let { birthDateLong ->
                        val birthDate =
                            Instant.ofEpochMilli(birthDateLong).atZone(ZoneId.systemDefault())
                                .toLocalDate()
                        setState(
                            it.copy(
                                birthDate = birthDate,
                                error = null
                            )
                        )
                    }
                }
            }
            is AddPersoCardEvent.DateError -> {
                // Keeps the date and id and replaces only the shown error.
                state.value.let {
                    setState(
                        it.copy(
                            error = event.message
                        )
                    )
                }
            }
            Validate -> {
                // Link the card only when an id is known; otherwise report a generic error
                state.value.id?.let {
                    // collect suspends this coroutine until linkCard's flow completes.
                    viewModelScope.launch {
                        val beltefen = Beltefen(
                            id = it,
                            birthDate = getState().birthDate
                        )
                        // The collector gets this view model and the same beltefen that is sent to
                        // linkBeltefen.
                        linkCard.repository.linkCard(beltefen).collect(AddPersoCardStateCollector(this@AddPersoCardModalViewModel, beltefen))
                    }
                } ?: viewModelScope.launch {
                    resultChannel.send(
                        AddPersoCardResult.Fail(TextSpec.ResourceString(R.string.general_label_error))
                    )
                }
            }
            is AddPersoCardEvent.OnResume -> {
                // Stores the id given on resume; if that id is null, a later Validate sends the
                // generic error.
                state.value.let {
                    setState(
                        it.copy(
                            id = event.id
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the generic error from a new coroutine, so the caller does not need to suspend.
     */
    fun handleError() {
        viewModelScope.launch {
            resultChannel.send(
                AddPersoCardResult.Fail(TextSpec.ResourceString(R.string.general_label_error))
            )
        }
    }

    fun handleSuccess(beltefen: Beltefen) {
        viewModelScope.launch {
            // updateBeltefen finishes before Success is sent.
            updateBeltefen(beltefen)
            resultChannel.send(
                AddPersoCardResult.Success(beltefen)
            )
        }
    }

    fun setState(addPersoCardModalState: AddPersoCardModalState) {
        this.state.value = addPersoCardModalState
    }

}
