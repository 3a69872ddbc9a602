/*
 * Holds a SettingsRepository in a private property and declares no other members.
 */
package app.profile.usecase

import app.settings.SettingsRepository

internal class SettingsRepositoryConsumer (private val settingsRepository: SettingsRepository)
