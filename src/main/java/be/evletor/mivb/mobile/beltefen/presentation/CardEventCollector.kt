/*
 * Turns the states emitted while a scanned card is being added into view-model effects. On success
 * it gives the card the type from the earlier lookup state, reports it through the result channel,
 * saves it and asks for the card list again. Two known link errors become a card-number field
 * error in state, any other error becomes a generic failure result, and loading is ignored. The
 * collector writes straight into the view model's channel, mutable state and use case. When a
 * Success arrives, initialState must itself be a Success holding a Type, or the cast throws.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import app.defaults.TextSpec

class CardEventCollector(
    private val viewModel: MyBeltefenCardsViewModel,
    private val beltefen: Beltefen,
    private val initialState: DataState<*>
) : FlowCollector<DataState<*>> {

    override suspend fun emit(event: DataState<*>) {
        when (event) {
            is Success -> {
                // The card type comes from the earlier lookup result, not from the emitted event
                val type = (initialState as Success).data as Type
                // copy keeps every other field of the scanned card and replaces only its type.
                val beltefenWithType = beltefen.copy(type = type)
                // The screen receives the typed card before the save call runs.
                viewModel.resultChannel.send(MyBeltefenCardsViewModel.Result.Success(beltefenWithType))
                viewModel.beltefenUseCase.saveBeltefen(beltefenWithType)
                // Called last, only after saveBeltefen has returned.
                viewModel.getMobibs()
            }

            is ErrorState -> {
                when (event.error) {
                    // Only this error and BELTEFEN_CARD_ADDED set beltefenNumberError; they update
                    // state instead of sending a result, so no Fail reaches the channel for them.
                    DataError.Network.CARD_ALREADY_LINKED ->
                        viewModel._state.value = viewModel.state.value.copy(
                            beltefenNumberError = TextSpec.ResourceString(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_AlreadyLinked)
                        )

                    DataError.Network.BELTEFEN_CARD_ADDED ->
                        viewModel._state.value = viewModel.state.value.copy(
                            beltefenNumberError = TextSpec.ResourceString(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_AlreadyAdded)
                        )

                    else -> viewModel.resultChannel.send(
                        MyBeltefenCardsViewModel.Result.Fail(TextSpec.ResourceString(R.string.Gen_Error_Label_Description))
                    )
                }
            }

            is LoadingState -> {
                // Do nothing
            }
        }
    }
}
