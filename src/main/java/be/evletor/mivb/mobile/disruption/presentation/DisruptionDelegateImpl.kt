package be.evletor.mivb.mobile.disruption.presentation

import be.evletor.mivb.mobile.disruption.Disruption
import disruptions.DisruptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.model.Success
import kotlinx.coroutines.CoroutineScope

class DisruptionDelegateImpl(
    private val disruptionRepository: DisruptionRepository
) {
    fun fetchMainMessage(
        scope: CoroutineScope,
        callback: (Iterable<Disruption>?) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            // Every state reaches the callback on an IO thread, not the main thread: the messages
            // on Success, null while loading or after an error.
            disruptionRepository.fetchMainMessage().collect {
                @Suppress("UNCHECKED_CAST")
                callback((it as? Success)?.data as Iterable<Disruption>?)
            }
        }
    }
}
