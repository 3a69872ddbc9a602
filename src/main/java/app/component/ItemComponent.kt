package app.component

/** The view-model component. */
object ItemComponent {
    /** Marker of the component that supplies its view models. */
    interface EntryPoint
}
