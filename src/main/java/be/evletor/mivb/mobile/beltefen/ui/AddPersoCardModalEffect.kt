package be.evletor.mivb.mobile.beltefen.ui

import app.contract.ui.AddPersoCardResultCollector
import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel

internal suspend fun addPersoCardModalEffect(
    addPersoCardModalViewModel: AddPersoCardModalViewModel,
    onError: (TextSpec) -> Unit,
    onSuccess: (Beltefen) -> Unit
) {
    // Suspends while the results flow is collected, handing each result to AddPersoCardResultCollector with
    // both sheet callbacks (a failure's message to the first, the linked card to the second).
    addPersoCardModalViewModel.results.collect(AddPersoCardResultCollector(onError, onSuccess))
}
