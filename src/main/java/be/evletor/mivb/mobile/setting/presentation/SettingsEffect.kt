package be.evletor.mivb.mobile.setting.presentation

/** One-shot effects of the settings screen (SettingsViewModel.events). */
sealed class SettingsEffect {
    /** The profile was edited: the screen reloads the user. */
    data object UserUpdated : SettingsEffect()
}
