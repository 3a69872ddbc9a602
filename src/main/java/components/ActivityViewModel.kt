package components

import androidx.lifecycle.viewmodel.CreationExtras

/** Survives configuration changes with the activity: the creation extras its view models read. */
class ActivityViewModel(val isComponentActivity: Boolean) {
    var extras: CreationExtras? = null
}
