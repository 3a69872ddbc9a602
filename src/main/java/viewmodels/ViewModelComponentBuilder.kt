package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di2.FrameLayoutBindingBase
import app.di2.ViewModelComponentImpl
import app.di2.ViewModelFactory

/** Builds a view-model component per view model and creates the view model through its factory id. */
class ViewModelComponentBuilder(private val activityComponent: ViewModelComponentImpl) {
    fun create(modelClass: Class<*>, savedStateHandle: SavedStateHandle): ViewModel {
        val appComponent = activityComponent.appComponent
        val component = FrameLayoutBindingBase(appComponent, activityComponent.activityModule, savedStateHandle)
        return ViewModelFactory(appComponent, component, activityComponent.viewModelId(modelClass)).get() as ViewModel
    }
}
