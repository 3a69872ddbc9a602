/*
 * Any class asked for gets a RetainedComponentViewModel, so only that class may be requested; the
 * application must be a ComponentOwner holding an AppComponentImpl or the casts throw.
 */
package components

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponentImpl
import app.di2.FeatureComponent
import componentmanager.ComponentOwner

/** Builds the activity-retained component from the application's component. */
class RetainedViewModelFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appComponent = (activity.application as ComponentOwner).component() as AppComponentImpl
        // The new ActivityViewModel starts with no extras.
        return RetainedComponentViewModel(FeatureComponent(appComponent), ActivityViewModel(true)) as T
    }
}
