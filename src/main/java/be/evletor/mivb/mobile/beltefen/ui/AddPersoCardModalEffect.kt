package be.evletor.mivb.mobile.beltefen.ui

import app.contract.ui.PlaceEventDispatcher
import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel

internal suspend fun addPersoCardModalEffect(
    addPersoCardModalViewModel: AddPersoCardModalViewModel,
    modalSheetState: (TextSpec) -> Unit,
    modalSheetNfcState: (Beltefen) -> Unit
) {
    // Suspends while the results flow is collected, handing each result to PlaceEventDispatcher with
    // both sheet callbacks (a failure's message to the first, the linked card to the second).
    addPersoCardModalViewModel.results.collect(PlaceEventDispatcher(modalSheetState, modalSheetNfcState))
}
