package components

import androidx.lifecycle.ViewModel
import app.di2.FeatureComponent

/** Keeps the activity-retained component and its state across configuration changes. */
class RetainedComponentViewModel(
    val retainedComponent: FeatureComponent,
    val stateHolder: ActivityViewModel,
) : ViewModel()
