package viewmodels

import androidx.lifecycle.SavedStateHandle
import app.di2.PerViewModelComponent
import app.di2.ViewModelComponentImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as HiltViewModelComponentBuilder

/** Builds the view-model component of one view model on top of the activity's components. */
class ViewModelComponentBuilder(private val activityComponent: ViewModelComponentImpl) : HiltViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): HiltViewModelComponentBuilder = apply { savedStateHandle = handle }

    /** The view models here register no clean-up on their lifecycle. */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): HiltViewModelComponentBuilder = this

    override fun build(): ViewModelComponent =
        PerViewModelComponent(activityComponent.appComponent, activityComponent.activityModule, checkNotNull(savedStateHandle))
}
