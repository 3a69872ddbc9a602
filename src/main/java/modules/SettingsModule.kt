package modules

/**
 * The module instance the app-wide component holds (its `repositoryModule`); the repository
 * provisions of app.core.common.AppModule take it as their first argument. It keeps no state.
 */
class SettingsModule
