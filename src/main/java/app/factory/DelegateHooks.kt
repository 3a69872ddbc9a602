package app.factory

/** Entry point of the app-wide component for delegates (marker). */
interface DelegateHooks
