package app.factory

/** Entry point of the activity-retained component for fragments (marker). */
interface FragmentHooks
