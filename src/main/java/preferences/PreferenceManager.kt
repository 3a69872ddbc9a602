package preferences

import settings.PreferenceService

/** The local preference store next to the backend's copy of the preferences (AppComponentImpl). */
class PreferenceManager(val userPreferences: UserPreferences, val preferenceService: PreferenceService)
