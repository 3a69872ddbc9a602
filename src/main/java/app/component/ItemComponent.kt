package app.component

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** The view-model component. */
object ItemComponent {
    /** The component that supplies the view models by class (Hilt's view-model entry point). */
    interface EntryPoint : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint
}
