package be.evletor.mivb.mobile.setting.ui

import android.content.Context
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel

internal suspend fun SettingsViewModel.collectSettingsEvents(context: Context) {
    // Suspends until events completes or the calling coroutine is cancelled.
    events.collect { event -> handleSettingsEvent(context, event) }
}
