package app.factory

/** The activity component's view-model factories. */
object ActivityFactories {
    /** Marker of the component that supplies them. */
    interface EntryPoint
}
