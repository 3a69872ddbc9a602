package app.component

/** Entry point of the activity component for its retained state (marker). */
interface ActivityStateEntryPoint
