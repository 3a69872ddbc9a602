package be.evletor.mivb.mobile.beltefen.ui

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

private suspend fun addPersoCardModalEffect(
    addPersoCardModalViewModel: AddPersoCardModalViewModel,
    modalSheetState: (Any?) -> Unit,
    modalSheetNfcState: (Any?) -> Unit
) {
    // Suspends while the results flow is collected, handing each result to AddPersoCardAction with
    // both sheet callbacks.
    addPersoCardModalViewModel.results.collect(AddPersoCardAction(modalSheetState, modalSheetNfcState))
}
