/*
 * Delivers one-shot settings effects to the UI through a Channel exposed as a Flow, and
 * handleProfileModified turns a true saved-state flag into one UserUpdated effect.
 */
package be.evletor.mivb.mobile.setting.presentation

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    val analyticsTracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * With default rendezvous capacity, send suspends until a collector receives, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<SettingsEffect>()
    val events : Flow<SettingsEffect> = eventChannel.receiveAsFlow()

    fun handleProfileModified() { // emits a single update when the "profileModified" flag is set, then clears it
        savedStateHandle.get<Boolean>("profileModified")?.let {
            if (it) {
                viewModelScope.launch {
                    eventChannel.send(SettingsEffect.UserUpdated)
                }
                // The flag is cleared at once, before the launched send runs, so a repeated call
                // emits nothing more.
                savedStateHandle["profileModified"] = false
            }
        }
    }
}
