package app.component

/** Entry point of the activity component (marker: the app reads the component through its class). */
interface ActivityEntryPoint
