package be.evletor.mivb.mobile.disruption.presentation

import domain.DisruptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.CloseableCoroutineScope

class DisruptionDelegateImpl(
    private val disruptionRepository: DisruptionRepository
) {
    fun fetchMainMessage(
        scope: CloseableCoroutineScope,
        callback: (Any?) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            // Every state, including LoadingState, reaches the callback on an IO thread, not the
            // main thread.
            disruptionRepository.fetchMainMessage().collect {
                callback(it)
            }
        }
    }
}
