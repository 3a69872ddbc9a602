package app.factory

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** The activity component's view-model factories. */
object ActivityFactories {
    /** The component that supplies them (Hilt's activity entry point). */
    interface EntryPoint : DefaultViewModelFactories.ActivityEntryPoint
}
