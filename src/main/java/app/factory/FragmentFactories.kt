package app.factory

/** The fragment component's view-model factories. */
object FragmentFactories {
    /** Marker of the component that supplies them. */
    interface EntryPoint
}
