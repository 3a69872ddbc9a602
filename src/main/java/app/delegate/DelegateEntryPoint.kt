package app.delegate

/** Entry point of the app-wide component for delegates (marker). */
interface DelegateEntryPoint
