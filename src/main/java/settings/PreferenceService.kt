package settings

import api.preference.PreferenceApi

/** The DI's name of the preferences service (AppComponentImpl id 4), handed to PreferencesRepository as a PreferenceApi. */
interface PreferenceService : PreferenceApi
