package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activity's view-model factory: the view models named in [viewModelKeys] are built by the
 * DI's view-model component, every other one by [delegate].
 */
class InjectingViewModelFactory(
    private val viewModelKeys: Map<Class<*>, Boolean>,
    private val delegate: ViewModelProvider.Factory,
    private val builder: ViewModelComponentBuilder,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (viewModelKeys.containsKey(modelClass)) {
            builder.create(modelClass, extras.createSavedStateHandle()) as T
        } else {
            delegate.create(modelClass, extras)
        }
}
