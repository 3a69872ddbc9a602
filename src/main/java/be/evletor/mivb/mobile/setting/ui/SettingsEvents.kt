package be.evletor.mivb.mobile.setting.ui

import android.content.Context
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.setting.presentation.SettingsEffect
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel
import util.activity

internal suspend fun SettingsViewModel.collectSettingsEvents(context: Context) {
    // Suspends until events completes or the calling coroutine is cancelled.
    events.collect { event -> handleSettingsEvent(context, event) }
}

/** An edited profile is fetched again, so the list shows the new name and wallet id. */
internal fun handleSettingsEvent(context: Context, event: SettingsEffect) {
    when (event) {
        SettingsEffect.UserUpdated -> (context.activity as? MainActivity)?.refreshUserData()
    }
}
