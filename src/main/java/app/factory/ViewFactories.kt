package app.factory

/** The view factories of the app-wide component. */
object ViewFactories {
    /** Marker of the component that supplies them. */
    interface EntryPoint
}
