package preferences

/** The DI's name of the "prefs" store: the same class as preference.AppPreferencesStore. */
typealias UserPreferences = preference.AppPreferencesStore
