package settingsapi

/** The DI's name of the settings service (ViewModelFactory key 6), handed on as an api.settings.SettingsApi. */
interface SettingsApi : api.settings.SettingsApi
